package com.app.tideswing

//微博
val WB_APP_KEY = "YOUR_WB_APP_KEY"

//授权回调页
val WB_REDIRECT_URL = "http://api.weibo.com/oauth2/default.html"
//权限
val WB_SCOPE = ""

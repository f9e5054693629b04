/*
 * Reads a text file from the app's assets into one UTF-8 string, and turns a JSON array into a
 * typed ArrayList with Gson. getFundData opens the asset and passes the stream to
 * convertStreamToString; failures are logged and the method returns null.
 */
package com.app.tideswing.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.app.tideswing.log.KHLog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Scanner;

public class ReadAssetsJsonUtil {
    /**
     * 读取json 用convertStreamToString（inputSteam）来转换成字符串
     */
    public static String getFundData(Context context, String fileName) {
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            return convertStreamToString(assetManager.open(fileName));
        } catch (Exception e) {
            KHLog.printStackTrace(e);
        }
        return null;
    }

    private static String convertStreamToString(InputStream is) {
        String s = null;
        try {
            //一次读取整个输入流
            Scanner scanner = new Scanner(is, "UTF-8").useDelimiter("\\A");
            if (scanner.hasNext()) s = scanner.next();
            is.close();
        } catch (
                IOException e) {
            KHLog.printStackTrace(e);
        }
        return s;
    }

    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz){
        // Because of type erasure, a TypeToken cannot name T. So the array is first parsed into
        // JsonObject elements, and each element is then converted to clazz on its own.
        Type type = new TypeToken<ArrayList<JsonObject>>() {}.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject:jsonObjects
             ) {
            arrayList.add(new Gson().fromJson(jsonObject, clazz));
        }
        return arrayList;
    }
}

/*
 * Shows a bottom popup whose title, body and button labels are filled in onCreate according to
 * pageType, which the chained setPageType must set before the popup is built. Rich-text bodies
 * hold link hrefs that the link callback maps to checkClauseIntent, which opens AgreementActivity
 * with a numeric type extra. The two buttons dismiss the popup and report to the OnSelectListener,
 * and each button click is also passed to the analytics tracker.
 */
package com.app.tideswing.widget.popupview;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.tideswing.R;
import com.app.tideswing.ui.activity.user.AgreementActivity;
import com.app.tideswing.utils.RichTextUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.ruffian.library.widget.RTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class BottomClauseDialog extends BottomPopupView {

    /**
     * Null until setOnSelectListener is called; the button handlers only dismiss the popup when it
     * is set.
     */
    private OnSelectListener selectListener;

    /**
     * Read only in onCreate, so changing it after the popup is created does not change what is
     * shown. Values other than 1 to 4 leave the layout's own text in place.
     */
    private int pageType = 1;

    public interface OnSelectListener {

        void onConfirm();

        void onCancel();
    }

    public BottomClauseDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_clause;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tv_clause_title = findViewById(R.id.tv_clause_title);
        TextView tv_clause_content = findViewById(R.id.tv_clause_content);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        RTextView rtv_confirm = findViewById(R.id.rtv_confirm);
        // With no listener, a tap is only tracked and the popup stays open. dismiss runs before
        // the callback, so the callback fires while the popup is already closing.
        tv_cancel.setOnClickListener(v -> {
            if (selectListener != null) {
                dismiss();
                selectListener.onCancel();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        rtv_confirm.setOnClickListener(v -> {
            if (selectListener != null) {
                dismiss();
                selectListener.onConfirm();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Type 1 keeps the layout's title and button labels and only replaces the body with HTML
        // whose two anchors carry the hrefs "agreement" and "privacy".
        if (pageType == 1) {
            RichTextUtil.initRichText(tv_clause_content, "欢迎使用「可话」！在您使用「可话」之前，我们想向您说明「可话」的服务条款与隐私政策内容，请您仔细阅读并作出适当的选择：<br/><br/>\n" +
                    "1.<font color=\"#446C9B\"><a href=\"agreement\">《可话用户协议》</a></font>的主要内容包括：<br/>\n" +
                    "服务使用规则、账号使用规则、信息内容规范、「可话」数据使用规范、知识产权、隐私政策、未成年人用户特别提示等。<br/><br/>\n" +
                    "2.关于<font color=\"#446C9B\"><a href=\"privacy\">《可话隐私政策》</a></font>，我们特别向您说明：<br/>\n" +
                    "- 根据合法、正当、必要的原则，我们会收集实现产品功能所必要的信息，包括：您在注册账户时所填写的信息（昵称、手机号码等）；您的网络日志及设备信息设备型号；当您选择使用部分服务时，我们将在征求您的同意后获取相关提供服务所需的信息。<br/>\n" +
                    "- 「可话」运营方内有严格的数据保护及管理措施，我们会采取安全保障措施努力保护您的个人信息不丢失，不被未经授权地访问、使用、披露、修改或损坏以及其它形式的非法处理。<br/>\n" +
                    "- 您可以在应用内或您的设备中查询、更正、删除您的信息并对相关授权进行管理。 如您对本公告及相关协议的相关内容有任何意见、建议或疑问，您可以通过 contact@mail.example 联系我们。如您同意以上内容，您可点击“同意”开始使用。", s -> {
                // The callback receives the clicked href: "agreement" opens type 1 and "privacy"
                // opens type 2, while any other href does nothing.
                if ("agreement".equals(s)) {
                    //用户协议
                    checkClauseIntent(1);
                }
                if ("privacy".equals(s)) {
                    //隐私政策
                    checkClauseIntent(2);
                }
            });
        }
        // Plain text from a string resource, so the body has no clickable links in this case.
        if (pageType == 2) {
            tv_clause_title.setText("可话账号注销协议");
            tv_clause_content.setText(getContext().getString(R.string.clause_account));
            tv_cancel.setText("取消");
            rtv_confirm.setText("同意并继续");
        }
        // Same as type 2, but the confirm button also gets an orange normal background and white
        // text.
        if (pageType == 3) {
            tv_clause_title.setText("注销操作会导致以下不可逆的后果：");
            tv_clause_content.setText(getContext().getString(R.string.clause_account_cancel));
            tv_cancel.setText("取消");
            rtv_confirm.setText("继续注销");
            rtv_confirm.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(),R.color.colorOrange));
            rtv_confirm.setTextColor(ContextCompat.getColor(getContext(),R.color.colorWhite));
        }
        // Only the "privacy" anchor exists in this body, so type 2 is the only page that can be
        // opened from here.
        if (pageType == 4) {
            tv_clause_title.setText("隐私政策更新");
            RichTextUtil.initRichText(tv_clause_content, "非常感谢您对「可话」一直以来的支持！为了更好地维护您的利益，我们对<font color=\"#446C9B\"><a href=\"privacy\">《可话隐私政策》</a></font>进行了更新，更新的主要内容包括：更新应用接入的第三方 SDK 清单、补充个人信息的使用场景。请仔细阅读并充分理解相关内容。<br/>\n" +
                    "在使用「可话」的过程中，您也可以随时在「可话」或者您的设备内对相关授权（如地理位置等）进行管理。如您对本公告及相关政策的相关内容有任何意见、建议或疑问，您可以通过 contact@mail.example 联系我们。「可话」非常重视您的个人信息安全和隐私保护，将尽全力保障您的合法权益。如您同意以上内容，您可点击“同意”开始使用。", s -> {
                if ("privacy".equals(s)) {
                    checkClauseIntent(2);
                }
            });
        }

    }

    /**
     * Starts the activity from the popup's own context, with the chosen type in the "type" extra.
     */
    private void checkClauseIntent(int type) {
        Intent intent = new Intent(getContext(), AgreementActivity.class);
        intent.putExtra("type", type);
        getContext().startActivity(intent);
    }

    /**
     * Returns this so it can be chained with setOnSelectListener, and it must be called before the
     * popup's onCreate runs.
     */
    public BottomClauseDialog setPageType(int pageType) {
        this.pageType = pageType;
        return this;
    }

    public BottomClauseDialog setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

}

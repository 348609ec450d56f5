/*
 * Builds a centred dialog with an optional title and message, one text field per hint, and cancel
 * and confirm buttons, whose contents depend on which constructor was used. All layout decisions
 * happen in onCreate: a null or empty title, message or button label hides its view, and a null
 * hint list hides the input area. Confirm reports the field texts in hint order, then the confirm
 * action, then dismisses; cancel reports the cancel action and dismisses. Each callback is skipped
 * when no result listener was given.
 */
package org.evdeno.wei.vlife.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.util.YBTools;

public class YBAlertInputView extends CenterPopupView {
    private TextView title_text;
    private TextView message_text;
    private TextView cancel_text;
    private TextView confirm_text;
    private LinearLayout cancel_click;
    private LinearLayout confirm_click;
    private LinearLayout input_view;
    private String title;
    private String message;
    /**
     * These default to localized labels; only the four-string constructor replaces them, and
     * passing null or an empty string there hides that button.
     */
    private String cancel = YBTools.localized(R.string.cancel);
    private String confirm = YBTools.localized(R.string.confirm);
    private List<String> hints;
    private AlertInputViewResult result;
    /**
     * Filled in onCreate in the same order as hints, so index x of the reported list matches hint
     * x.
     */
    private List<EditText> editList = new ArrayList<>();
    private List<String> texts;
    /**
     * texts prefill the fields by index, and a shorter or null list leaves the remaining fields
     * empty.
     */
    public YBAlertInputView(@NonNull Context context, String title, List<String> texts, List<String> hints, AlertInputViewResult result) {
        super(context);
        this.title = title;
        this.hints = hints;
        this.texts = texts;
        this.result = result;
    }
    public YBAlertInputView(@NonNull Context context,String title,String message,String cancel,String confirm,AlertInputViewResult result) {
        super(context);
        this.title = title;
        this.message = message;
        this.cancel = cancel;
        this.confirm = confirm;
        this.result = result;
    }
    public YBAlertInputView(@NonNull Context context,String title,List<String>  hints,AlertInputViewResult result) {
        super(context);
        this.title = title;
        this.hints = hints;
        this.result = result;
    }

    public YBAlertInputView(@NonNull Context context) {
        super(context);
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.function_center_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        title_text = findViewById(R.id.title_text);
        message_text = findViewById(R.id.message_text);
        cancel_text = findViewById(R.id.cancel_text);
        confirm_text = findViewById(R.id.confirm_text);

        if(title == null || title.isEmpty()){
            title_text.setVisibility(GONE);
        }else {
            title_text.setText(title);
        }

        if(message == null || message.isEmpty()){
            message_text.setVisibility(GONE);
        }else {
            message_text.setText(message);
        }

        input_view = findViewById(R.id.input_view);
        if(hints != null){
            for (int x = 0; x < hints.size(); x++) {
                String str = hints.get(x);
                EditText editText = new EditText(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // setMargins takes raw pixels, so the top gap is 10 px while the height below is
                // converted from 45 dp.
                params.setMargins(0, 10, 0, 0);
                params.height = ConvertUtils.dp2px(45);
                editText.setLayoutParams(params);
                editText.setBackgroundResource(R.drawable.popup_edit_bg);
                editText.setGravity(Gravity.CENTER);
                editText.setTextColor(ColorUtils.getColor(R.color.appBlack));
                editText.setTextSize(16);
                editText.setHint(str);
                editText.setEllipsize(TextUtils.TruncateAt.END);
                editText.setMaxLines(1);

                // Example: three hints with texts ["a", null] fill only the first field, because
                // index 1 is null and index 2 is past the end.
                if (texts != null && texts.size() > x && texts.get(x) != null) {
                    editText.setText(texts.get(x));
                }
                input_view.addView(editText);
                editList.add(editText); // Add the EditText to the list
            }
        }else {
            // Only a null hint list hides the area; an empty list leaves it visible with no
            // fields.
            input_view.setVisibility(GONE);
        }

        confirm_click = findViewById(R.id.confirm_click);
        confirm_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Texts are reported only when a hint list was given; an empty hint list still
                // yields an empty list, delivered before clickConfirmAction.
                if(hints != null){
                    List<String> list = new ArrayList<>();
                    for (EditText editText : editList) {
                        list.add(editText.getText().toString());
                    }
                    if(result != null){
                        result.inputTextResult(list);
                    }
                }
                if(result != null){
                    result.clickConfirmAction();
                }
                // The dialog closes whether or not a listener was supplied.
                YBAlertInputView.this.dismiss();
            }
        });
        cancel_click = findViewById(R.id.cancel_click);
        cancel_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(result != null){
                    result.clickCancelAction();
                }
                YBAlertInputView.this.dismiss();
            }
        });

        // Buttons are wired before this check, so a hidden button keeps its listener but cannot be
        // tapped.
        if(cancel == null || cancel.isEmpty()){
            cancel_click.setVisibility(GONE);
        }else {
            cancel_text.setText(cancel);
        }

        if(confirm == null || confirm.isEmpty()){
            confirm_click.setVisibility(GONE);
        }else {
            confirm_text.setText(confirm);
        }

    }

    /**
     * Every method has an empty default body, so a listener overrides only the events it needs.
     */
    public interface AlertInputViewResult{
        public default void clickCancelAction(){}
        public default void clickConfirmAction(){}
        public default void inputTextResult(List<String> result){}
    }

}

package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.a21.client424686.view.ActionView;

/**
 * 输入框最大字数限制监听器
 */
public final class MaxLengthTextWatcher implements TextWatcher {

    /**
     * Keeps an input at no more than 140 characters and shows the current count in the counter
     * view.
     */
    private ActionView view;
    private InputItemView holder;

    public MaxLengthTextWatcher(ActionView view, InputItemView holder) {
        this.view = view;
        this.holder = holder;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        holder.counter.setText(
                holder.input.getText().length()
                        + view.getResources().getString(R.string.form_counter_suffix));
        // With 150 characters, the text is cut back to the first 140. The counter was already set
        // from the longer length, and setText fires this watcher again. The cursor goes back to
        // the end, where setText would have left it at the start.
        if (holder.input.getText().length() > 140) {
            holder.input.setText(holder.input.getText().subSequence(0, 140));
            holder.input.setSelection(140);
            // 达到最大字数的时候，把字数显示的地方变成醒目的红色
            holder.counter.setTextColor(Color.RED);
        } else {
            holder.counter.setTextColor(view.getResources().getColor(R.color.order_button_alt_text));
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void afterTextChanged(Editable s) {
        if (holder.input.getText().length() > 140) {
            // The returned subsequence is discarded, so this line leaves the text unchanged.
            holder.input.getText().subSequence(0, 140);
        }
    }

}

package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.a21.client424686.RegActivity;

final class RegSubmitListener implements View.OnClickListener {
    final RegFormView form;
    private EditText firstInput, secondInput, thirdInput, fourthInput;

    RegSubmitListener(RegFormView form, RegActivity activity, EditText firstInput,
                      EditText secondInput, EditText thirdInput, EditText fourthInput) {

        this.form = form;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
	}

    @Override
    public final void onClick(View view) {
        String firstVal = this.firstInput.getText().toString().trim();
        String secondVal = this.secondInput.getText().toString().trim();
        String thirdVal = this.thirdInput.getText().toString().trim();
        String fourthVal = this.fourthInput.getText().toString().trim();

        if (firstVal != null && secondVal != null
                && !("").equals(firstVal.trim()) && !("").equals(secondVal.trim())) {
            // 启动线程，请求注册
            new Thread(new RegisterRunnable(this, firstVal, secondVal, thirdVal, fourthVal)).start();
        }
	}
}

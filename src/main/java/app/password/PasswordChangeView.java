package app.password;

import adapter.PairSpinnerAdapter;

import app.api.ResponseHandler;
import app.cache.PasswordStore;
import app.dispatch.TrackerEvent;
import app.member.input.InputMemberInfoFragment;
import app.network.RetrofitCallHelper;
import app.session.SessionManager;
import app.support.AppUtils;
import app.support.TaskUtils;

import apiclient.ApiClientFactory;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.G1_2;

import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.common.UI.OheyaButton;
import jp.co.dalriren.OheyaPlusApp.common.UI.OheyaEditText;
import jp.co.dalriren.OheyaPlusApp.common.model.FirstPasswordChangeResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 初回ログイン時パスワード変更画面のフラグメント。
 *
 * The new password is checked with the member form's rules (required, 8 to 16 ASCII letters or
 * digits, confirmation equal). The password hint is changed only while cbx_change_hint is ticked;
 * then a hint question and an answer are required. members/firstChangePassword.json is sent with
 * the signed-in member code and current password from SessionManager; its reply goes to
 * TrackerEvent's default ApiCallback branch, which reads this view as G1_2.l.
 */
public final class PasswordChangeView extends Fragment implements View.OnClickListener {

    /** Password fields and their error texts (the "layout" is the error TextView). */
    public static final class Fields {
        public TextView passwordLayout;
        public OheyaEditText passwordInput;
        public TextView confirmLayout;
        public OheyaEditText confirmInput;
    }

    /** The FirstPasswordChangeActivity; the reply handler starts the completion screen from it. */
    public Object activity;
    public Fields fields;
    public CheckBox hintCheck;
    public Spinner hintSpinner;
    public PairSpinnerAdapter hintAdapter;
    public OheyaEditText hintTextInput;
    public OheyaEditText hintAnswerInput;
    public TextView hintErrorText;

    /**
     * Shows message under the field (layout = its error TextView) and marks input as in error; an
     * empty message hides the error (as on the member form).
     */
    public static void showFieldError(String message, Object layout, Object input) {
        InputMemberInfoFragment.setErrorText((TextView) layout, message);
        ((OheyaEditText) input).setErrorState(!message.isEmpty());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 再生成時は activity が設定されないため、ホストのアクティビティを使う
        if (this.activity == null) {
            this.activity = requireActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_password_change, container, false);
        fields = new Fields();
        fields.passwordInput = root.findViewById(R.id.edittext_new_password);
        fields.passwordLayout = root.findViewById(R.id.txt_new_password_error);
        fields.confirmInput = root.findViewById(R.id.edittext_new_password_confirm);
        fields.confirmLayout = root.findViewById(R.id.txt_new_password_confirm_error);
        hintCheck = root.findViewById(R.id.cbx_change_hint);
        hintSpinner = root.findViewById(R.id.spinner_passwd_hint);
        hintTextInput = root.findViewById(R.id.edittext_hint_text);
        hintAnswerInput = root.findViewById(R.id.edittext_hint_answer);
        hintErrorText = root.findViewById(R.id.txt_hint_error);
        hintAdapter = new PairSpinnerAdapter(requireContext(), TaskUtils.readResourcePairs(requireActivity(), R.array.passwd_hint));
        hintSpinner.setAdapter(hintAdapter);
        hintCheck.setOnClickListener(this);
        ((OheyaButton) root.findViewById(R.id.btn_change_password)).setOnClickListener(this);
        updateHintEnabled();
        return root;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cbx_change_hint) {
            updateHintEnabled();
            return;
        }
        submit();
    }

    /** The hint inputs are usable only while the hint is to be changed. */
    public void updateHintEnabled() {
        boolean enabled = hintCheck.isChecked();
        hintSpinner.setEnabled(enabled);
        hintTextInput.setEnabled(enabled);
        hintAnswerInput.setEnabled(enabled);
        if (!enabled) {
            InputMemberInfoFragment.setErrorText(hintErrorText, "");
        }
    }

    /**
     * Checks the fields, each showing its own error; when all pass, stores the new password in
     * PasswordStore and sends the change with the loading overlay up.
     */
    public void submit() {
        String password = fields.passwordInput.getText().toString();
        String confirm = fields.confirmInput.getText().toString();
        // パスワードの入力チェック（会員登録と同じ規則）
        String passwordError;
        if (password.isEmpty()) {
            passwordError = getString(R.string.error_required);
        } else if (!password.matches("^([a-zA-Z0-9]{8,16})$")) {
            passwordError = getString(R.string.error_password_format);
        } else {
            passwordError = "";
        }
        showFieldError(passwordError, fields.passwordLayout, fields.passwordInput);
        // 確認用はパスワード自体が正しいときだけ比べる
        String confirmError = passwordError.isEmpty() && !password.equals(confirm) ? getString(R.string.error_password_confirm) : "";
        showFieldError(confirmError, fields.confirmLayout, fields.confirmInput);

        boolean changeHint = hintCheck.isChecked();
        int hintCode = ((Integer) ((Pair) hintAdapter.getItem(hintSpinner.getSelectedItemPosition())).first).intValue();
        String hintText = hintTextInput.getText().toString();
        String hintAnswer = hintAnswerInput.getText().toString();
        // ヒントを変更する場合は質問（コード 0 は未選択）と答えが必須
        String hintError = changeHint && (hintCode == 0 || hintAnswer.trim().isEmpty()) ? getString(R.string.error_required) : "";
        showFieldError(hintError, hintErrorText, hintAnswerInput);

        if (!passwordError.isEmpty() || !confirmError.isEmpty() || !hintError.isEmpty()) {
            return;
        }
        PasswordStore.getInstance().pending = password;
        AppUtils.showSplashDialog();
        SessionManager session = SessionManager.getInstance();
        G1_2 holder = new G1_2();
        holder.l = this;
        Call<ResponseBody> call = ApiClientFactory.getInstance().getService().change(session.memberCd, session.password, password, changeHint, hintCode, hintText, hintAnswer);
        new RetrofitCallHelper(3).enqueue(call, FirstPasswordChangeResponse.class, new ResponseHandler(new TrackerEvent(0, holder), 0));
    }
}

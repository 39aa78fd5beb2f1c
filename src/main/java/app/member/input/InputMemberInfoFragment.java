/*
 * Hosts the member registration form. It inflates the layout, builds FormViews and the presenter,
 * loads the two agreement pages and starts the contract request. It also fills the spinners, turns
 * two phrases of the privacy notice into links, and restores earlier input from the UserSession
 * singleton. FormViews' listeners and the presenter call back into it to show field errors, to
 * clear the form after a failed submit, and to disable radios according to agreement state. Error
 * display treats an empty string as no error.
 */
package app.member.input;

import app.network.RetrofitCallHelper;

import adapter.PairSpinnerAdapter;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import apiclient.ApiClientFactory;
import androidx.fragment.app.Fragment;
import callback.DialogCallback;
import app.config.AppConfig;
import app.dialog.DialogHelper;
import app.api.ResponseHandler;
import app.dispatch.TrackerEvent;
import memberinfo.InputMemberInfoListener;
import app.model.ModelHolder;
import session.UserSession;
import app.support.AppUtils;
import app.support.TaskUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.common.model.MemberRegistGetContractResponse;

import retrofit2.Call;

import okhttp3.ResponseBody;

public class InputMemberInfoFragment extends Fragment {

    /**
     * Cast to InputMemberInfoActivity by the click handlers to scroll the form or start other
     * screens.
     */
    public InputMemberInfoListener activityHolder;
    public FormViews views;
    public InputMemberInfoPresenter presenter;

    /**
     * An empty message restores the normal spinner background; any other message swaps in the
     * error background.
     */
    public static void setSpinnerError(Spinner spinner, String err) {
        if (!err.isEmpty()) {
            spinner.setBackgroundResource(R.drawable.spinner_background_error);
        } else {
            spinner.setBackgroundResource(R.drawable.spinner_background);
        }
    }

    /**
     * Shows the message below its field, or hides the text with GONE so that an absent error takes
     * no space.
     */
    public static void setErrorText(TextView errorTextView, String err) {
        if (!err.isEmpty()) {
            errorTextView.setText(err);
            errorTextView.setVisibility(View.VISIBLE);
        } else {
            errorTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        // Runs on every resume, including the first one after onCreateView, so the password, its
        // confirmation and the agreement never survive leaving the screen.
        super.onResume();
        resetForm();
    }

    public final void resetForm() {
        views.passwordField.setText("");
        views.passwordConfirmField.setText("");
        views.agreeCheck.setChecked(false);
        views.submitButton.setEnabled(false);
    }

    /**
     * 規約への同意状態に応じた単一選択UIの表示制御。
     */
    public final void updateAgreementState(boolean agreementProd, boolean agreementStaging) {
        // With neither flag set nothing changes and both radios stay usable. With one set, that
        // radio is disabled, its hint is shown and the other radio is checked.
        if (agreementProd && agreementStaging) {
            // 両方が既に同意済みの場合
            setRadioDisabled(views.firstRadio);
            setRadioDisabled(views.secondRadio);
            views.choicePanel.setVisibility(View.GONE);
            views.agreementPanel.setVisibility(View.GONE);
            views.agreedPanel.setVisibility(View.VISIBLE);
        } else if (agreementProd) {
            setRadioDisabled(views.firstRadio);
            views.firstRadioHint.setVisibility(View.VISIBLE);
            views.secondRadio.setChecked(true);
        } else if (agreementStaging) {
            setRadioDisabled(views.secondRadio);
            views.secondRadioHint.setVisibility(View.VISIBLE);
            views.firstRadio.setChecked(true);
        }
    }

    /**
     * Greys the text with the la2_grey color resource; requireContext throws IllegalStateException
     * if the fragment is not attached.
     */
    public final void setRadioDisabled(RadioButton radio) {
        radio.setEnabled(false);
        radio.setTextColor(requireContext().getResources().getColor(R.color.la2_grey, null));
    }

    /**
     * 確認ダイアログ表示.
     */
    public final void showConfirmDialog() {
        // The user's answer goes to a DialogCallback on this fragment with code 1.
        DialogHelper.showConfirmDialog(getString(R.string.confirm_env_title),
                getString(R.string.confirm_env_body),
                getString(R.string.confirm_env_continue),
                new DialogCallback(this, 1)
        );
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // FormViews must be built right after inflation because everything below reaches the
        // widgets through it.
        View rootView = inflater.inflate(R.layout.fragment_member_input, container, false);
        this.views = new FormViews(this, rootView);
        Object defaultHolder = ModelHolder.instance;
        // Each repository gets its own RetrofitCallHelper as factory; the presenter receives the
        // contract repository first and the mail repository second.
        RetrofitCallHelper contractSource = new RetrofitCallHelper(5);
        ModelHolder contractRepository = new ModelHolder();
        contractRepository.factory = contractSource;
        RetrofitCallHelper mailSource = new RetrofitCallHelper(5);
        ModelHolder mailRepository = new ModelHolder();
        mailRepository.factory = mailSource;
        this.presenter = new InputMemberInfoPresenter(this, contractRepository, mailRepository);

        // 規約の表示
        views.termsWebView.loadUrl("https://api.rental-app.example/pages/agreement_main");
        // Both agreement views send the app's user agent and pin text zoom at 100 percent.
        views.termsWebView.getSettings().setUserAgentString(AppConfig.userAgent);
        views.termsWebView.getSettings().setTextZoom(100);
        views.stagingTermsWebView.loadUrl("https://api.rental-app.example/pages/agreement_staging");
        views.stagingTermsWebView.getSettings().setUserAgentString(AppConfig.userAgent);
        views.stagingTermsWebView.getSettings().setTextZoom(100);

        // 対象取得
        InputMemberInfoPresenter contractPresenter = presenter;
        // The contract request is keyed by three values read from the session: the SMS-specific
        // id, the auth number and the phone number.
        String contractId = UserSession.getInstance().smsSpecificId;
        int contractNumber = UserSession.getInstance().authNumber;
        String contractKey = UserSession.getInstance().phoneNumber;

        Object[] logArgs = new Object[0];
        TrackerEvent.broadcastInfo(logArgs);
        // The splash dialog is shown before the request is queued. The reply is parsed as
        // MemberRegistGetContractResponse and reaches the presenter through PresenterCallback with
        // code 0.
        AppUtils.showSplashDialog();
        PresenterCallback callback = new PresenterCallback(contractPresenter, 0);
        Call<ResponseBody> contract = ApiClientFactory.getInstance().getService().getContract(contractId, contractNumber, contractKey);
        new RetrofitCallHelper(3).enqueue(contract, MemberRegistGetContractResponse.class, new ResponseHandler(callback, 3));
        TrackerEvent.broadcastTrace();
        // スピナーの設定
        // 性別
        views.firstSpinnerAdapter = new PairSpinnerAdapter(getActivity(), TaskUtils.readResourcePairs(getActivity(), R.array.sex));
        views.firstSpinner.setAdapter(views.firstSpinnerAdapter);
        // 契約形態
        views.secondSpinnerAdapter = new PairSpinnerAdapter(getActivity(), TaskUtils.readResourcePairs(getActivity(), R.array.contract));
        views.secondSpinner.setAdapter(views.secondSpinnerAdapter);
        // 訪室予定
        views.thirdSpinnerAdapter = new PairSpinnerAdapter(getActivity(), TaskUtils.readResourcePairs(getActivity(), R.array.visit_scheduled));
        views.thirdSpinner.setAdapter(views.thirdSpinnerAdapter);

        String text = getActivity().getString(R.string.personal_data_message);
        HashMap<String, String> links = new HashMap<>();
        links.put(getActivity().getString(R.string.personal_data_message_link1), "https://www.company.example/privacy/privacy_p_t.html");
        links.put(getActivity().getString(R.string.personal_data_message_link2), "https://www.company.example/privacy/privacy_p.html");
        // リンクをつける
        SpannableString spannable = new SpannableString(text);
        // Each map key is a link label from string resources that is compiled as a regular
        // expression, so regex metacharacters in a label change what it matches. Only the first
        // match is linked, and a label that is not found gets a span over the empty range 0 to 0.
        Iterator<Map.Entry<String, String>> it = links.entrySet().iterator();
        int startIndex;
        int endIndex;
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            Pattern pattern = Pattern.compile(entry.getKey());
            Matcher matcher = pattern.matcher(text);
            if (matcher.find()) {
                startIndex = matcher.start();
                endIndex = matcher.end();
            } else {
                startIndex = 0;
                endIndex = 0;
            }
            spannable.setSpan(new PrivacyLinkSpan(this, entry), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        views.privacyText.setText(spannable);
        // LinkMovementMethod routes taps on the text to PrivacyLinkSpan.onClick; without it the
        // spans would not react.
        views.privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        // 単一選択タブの状態を復元
        if (UserSession.getInstance().targetIndex == 0) {
            views.firstRadio.setChecked(true);
            views.secondRadio.setChecked(false);
        } else {
            views.firstRadio.setChecked(false);
            views.secondRadio.setChecked(true);
        }
        views.emailField.setText(UserSession.getInstance().mailAddress, TextView.BufferType.EDITABLE);
        // positionOf maps each stored Pair's integer code back to an adapter position, so these
        // lines need non-null selections in the session.
        views.firstSpinner.setSelection(views.firstSpinnerAdapter.positionOf(UserSession.getInstance().firstSelection.first.intValue()));
        views.kanaField.setText(UserSession.getInstance().kana, TextView.BufferType.EDITABLE);
        views.secondSpinner.setSelection(views.secondSpinnerAdapter.positionOf(UserSession.getInstance().secondSelection.first.intValue()));
        views.thirdSpinner.setSelection(views.thirdSpinnerAdapter.positionOf(UserSession.getInstance().thirdSelection.first.intValue()));
        // Reads indices 0 to 10, so the session list needs at least eleven entries, in the order
        // the submit handler saves them.
        views.interestCheck1.setChecked(UserSession.getInstance().interestSelections.get(0));
        views.interestCheck2.setChecked(UserSession.getInstance().interestSelections.get(1));
        views.interestCheck3.setChecked(UserSession.getInstance().interestSelections.get(2));
        views.interestCheck4.setChecked(UserSession.getInstance().interestSelections.get(3));
        views.interestCheck5.setChecked(UserSession.getInstance().interestSelections.get(4));
        views.interestCheck6.setChecked(UserSession.getInstance().interestSelections.get(5));
        views.interestCheck7.setChecked(UserSession.getInstance().interestSelections.get(6));
        views.interestCheck8.setChecked(UserSession.getInstance().interestSelections.get(7));
        views.interestCheck9.setChecked(UserSession.getInstance().interestSelections.get(8));
        views.interestCheck10.setChecked(UserSession.getInstance().interestSelections.get(9));
        views.interestCheck11.setChecked(UserSession.getInstance().interestSelections.get(10));

        return rootView;
    }
}

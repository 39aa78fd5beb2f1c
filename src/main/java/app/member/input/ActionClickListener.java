/*
 * Handles every click wired up by FormViews and picks its behavior from the integer action code
 * fixed at construction. Codes 0 and 1 keep the two radio buttons mutually exclusive, 2 ties the
 * submit button's enabled state to the agreement checkbox, 3 validates the whole member form, and
 * 4 or any other code opens the login screen. Validation reads widgets through the fragment's
 * FormViews and shows errors through the presenter's fragment. Each field that passes is copied
 * into the UserSession singleton. Only when no field fails does it ask the server whether the
 * address is already registered, with the reply routed to the presenter.
 */
package app.member.input;

import app.network.RetrofitCallHelper;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

import apiclient.ApiClientFactory;
import app.api.ResponseHandler;
import app.dispatch.TrackerEvent;
import session.UserSession;
import app.support.AppUtils;
import util.StringUtils;

import java.util.ArrayList;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.common.model.MembersCheckExistsMailaddrResponse;
import jp.co.dalriren.OheyaPlusApp.view.inputmemberinfo.InputMemberInfoActivity;
import jp.co.dalriren.OheyaPlusApp.view.login.LoginActivity;

import retrofit2.Call;

import okhttp3.ResponseBody;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; FormViews assigns codes 0 to 5, and 5 reaches the default
     * branch.
     */
    public final int action;
    /**
     * Source of every widget read here and of the owning fragment.
     */
    public final FormViews views;

    public ActionClickListener(FormViews views, int action) {
        this.action = action;
        this.views = views;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                {
                    InputMemberInfoFragment fragment = views.fragment;
                    // The partner is unchecked only when this radio ended up checked, so at most
                    // one of the pair stays selected; a click that leaves it unchecked changes
                    // nothing.
                    if (fragment.views.firstRadio.isChecked()) {
                        fragment.views.secondRadio.setChecked(false);
                    }
                    break;
                }
            case 1:
                {
                    InputMemberInfoFragment fragment = views.fragment;
                    if (fragment.views.secondRadio.isChecked()) {
                        fragment.views.firstRadio.setChecked(false);
                    }
                    break;
                }
            case 2:
                {
                    InputMemberInfoFragment fragment = views.fragment;
                    // The submit button simply mirrors the checkbox, so the form cannot be
                    // submitted until the agreement is ticked; resetForm unticks it again.
                    boolean enabled = views.agreeCheck.isChecked();
                    fragment.views.submitButton.setEnabled(enabled);
                    break;
                }
            case 3:
                {
                    InputMemberInfoFragment fragment = views.fragment;
                    // Collected in checkbox order 1 to 11, so list index n-1 belongs to checkbox
                    // n; InputMemberInfoFragment restores the boxes by the same indices.
                    ArrayList<Boolean> interestSelections = new ArrayList();
                    interestSelections.add(fragment.views.interestCheck1.isChecked());
                    interestSelections.add(fragment.views.interestCheck2.isChecked());
                    interestSelections.add(fragment.views.interestCheck3.isChecked());
                    interestSelections.add(fragment.views.interestCheck4.isChecked());
                    interestSelections.add(fragment.views.interestCheck5.isChecked());
                    interestSelections.add(fragment.views.interestCheck6.isChecked());
                    interestSelections.add(fragment.views.interestCheck7.isChecked());
                    interestSelections.add(fragment.views.interestCheck8.isChecked());
                    interestSelections.add(fragment.views.interestCheck9.isChecked());
                    interestSelections.add(fragment.views.interestCheck10.isChecked());
                    interestSelections.add(fragment.views.interestCheck11.isChecked());
                    // The selected radio decides which entry of presenter.targets becomes the
                    // session target: the second radio takes index 1, and anything else takes
                    // index 0. If the list is too short for that index, the session target and
                    // index keep their previous values.
                    if (fragment.views.secondRadio.isChecked()) {
                        InputMemberInfoPresenter presenter = fragment.presenter;
                        if (1 < presenter.targets.size()) {
                            UserSession.getInstance().target = presenter.targets.get(1);
                            UserSession.getInstance().targetIndex = 1;
                        }
                    } else {
                        InputMemberInfoPresenter presenter = fragment.presenter;
                        if (0 < presenter.targets.size()) {
                            UserSession.getInstance().target = presenter.targets.get(0);
                            UserSession.getInstance().targetIndex = 0;
                        }
                    }
                    InputMemberInfoPresenter presenter = fragment.presenter;
                    String mail = fragment.views.emailField.getText().toString();
                    String mailConfirm = fragment.views.emailConfirmField.getText().toString();
                    String password = fragment.views.passwordField.getText().toString();
                    String passwordConfirm = fragment.views.passwordConfirmField.getText().toString();
                    // Each spinner item is a Pair whose first element is an Integer code; the
                    // selected Pair is read here and its code is checked below.
                    Pair firstItem = (Pair) fragment.views.firstSpinnerAdapter.getItem(fragment.views.firstSpinner.getSelectedItemPosition());
                    String kana = fragment.views.kanaField.getText().toString();
                    Pair secondItem = (Pair) fragment.views.secondSpinnerAdapter.getItem(fragment.views.secondSpinner.getSelectedItemPosition());
                    Pair thirdItem = (Pair) fragment.views.thirdSpinnerAdapter.getItem(fragment.views.thirdSpinner.getSelectedItemPosition());
                    Object[] logArgs = new Object[0];
                    TrackerEvent.broadcastInfo(logArgs);
                    // Cleared before the checks because each failing check only ever sets it to
                    // true; without the reset, an error from an earlier tap would block a
                    // submission that is now valid.
                    presenter.hasError = false;
                    TrackerEvent.broadcastTrace();

                    // メールアドレスの入力チェック
                    String mailError;
                    // An empty address gets message 2131689609, which every empty or unselected
                    // field below shares; a malformed address gets 2131689625 instead.
                    if (mail != null && !mail.isEmpty()) {
                        boolean matches;
                        String[] parts;
                        if (!StringUtils.isBlank(mail) && mail.length() <= 129 && !StringUtils.isBlank((parts = mail.split("@", -1))[0]) && parts[0].length() <= 65
                                && !StringUtils.isBlank(mail)) {
                            matches = mail.matches("^[a-zA-Z0-9.!#$%&'*+\\/=?^_`{|}~-]+@\\w+([-._]\\w+)*\\.\\w+([-._]\\w+)*$");
                        } else {
                            matches = false;
                        }
                        if (!matches) {
                            mailError = OheyaPlusApplication.instance.getString(2131689625);
                        } else {
                            mailError = "";
                        }
                    } else {
                        mailError = OheyaPlusApplication.instance.getString(2131689609);
                    }
                    // Errors are shown on the presenter's fragment. An empty string means no error
                    // throughout: it hides the text and clears the field's error state.
                    InputMemberInfoFragment owner = presenter.fragment;
                    owner.views.emailField.setErrorState(!mailError.isEmpty());
                    InputMemberInfoFragment.setErrorText(owner.views.emailErrorText, mailError);
                    boolean mailValid;
                    if (!mailError.isEmpty()) {
                        presenter.hasError = true;
                        TrackerEvent.broadcastError(mailError);
                        mailValid = false;
                    } else {
                        TrackerEvent.broadcastTrace();
                        mailValid = true;
                    }
                    // The confirmation is compared only after the address itself passes; otherwise
                    // the confirmation field's shown error is left as it was and no address is
                    // stored.
                    if (mailValid) {
                        TrackerEvent.broadcastTrace();
                        String mailConfirmError;
                        if (!mail.equals(mailConfirm)) {
                            mailConfirmError = OheyaPlusApplication.instance.getString(2131689624);
                        } else {
                            mailConfirmError = "";
                        }
                        owner.views.emailConfirmField.setErrorState(!mailConfirmError.isEmpty());
                        InputMemberInfoFragment.setErrorText(owner.views.emailConfirmErrorText, mailConfirmError);
                        if (!mailConfirmError.isEmpty()) {
                            presenter.hasError = true;
                            TrackerEvent.broadcastError(mailConfirmError);
                        } else {
                            // The address reaches the session only when both entries pass and
                            // match exactly, case included.
                            UserSession.getInstance().mailAddress = mail;
                        }
                        TrackerEvent.broadcastTrace();
                    }
                    TrackerEvent.broadcastTrace();

                    // パスワードの入力チェック
                    String passwordError;
                    if (password != null && !password.isEmpty()) {
                        // Accepts 8 to 16 ASCII letters or digits and nothing else: 'abc12345'
                        // passes, 'abc1234' is one short, and 'abc_1234' fails on the underscore.
                        if (!password.matches("^([a-zA-Z0-9]{8,16})$")) {
                            passwordError = OheyaPlusApplication.instance.getString(2131689665);
                        } else {
                            passwordError = "";
                        }
                    } else {
                        passwordError = OheyaPlusApplication.instance.getString(2131689609);
                    }
                    owner.views.passwordField.setErrorState(!passwordError.isEmpty());
                    InputMemberInfoFragment.setErrorText(owner.views.passwordErrorText, passwordError);
                    boolean passwordValid;
                    if (!passwordError.isEmpty()) {
                        presenter.hasError = true;
                        TrackerEvent.broadcastError(passwordError);
                        passwordValid = false;
                    } else {
                        TrackerEvent.broadcastTrace();
                        passwordValid = true;
                    }
                    if (passwordValid) {
                        TrackerEvent.broadcastTrace();
                        String passwordConfirmError;
                        if (!password.equals(passwordConfirm)) {
                            passwordConfirmError = OheyaPlusApplication.instance.getString(2131689659);
                        } else {
                            passwordConfirmError = "";
                        }
                        owner.views.passwordConfirmField.setErrorState(!passwordConfirmError.isEmpty());
                        InputMemberInfoFragment.setErrorText(owner.views.passwordConfirmErrorText, passwordConfirmError);
                        if (!passwordConfirmError.isEmpty()) {
                            presenter.hasError = true;
                            TrackerEvent.broadcastError(passwordConfirmError);
                        } else {
                            // Stored in the session only after both checks pass; the form itself
                            // blanks both password fields on every resetForm.
                            UserSession.getInstance().password = password;
                        }
                        TrackerEvent.broadcastTrace();
                    }
                    TrackerEvent.broadcastTrace();

                    // 先頭が 0 の項目は未選択
                    String firstError;
                    // Every check runs even after an earlier one fails, so all errors appear at
                    // once. Each field that passes is saved to the session regardless of the
                    // others.
                    if (((Integer) firstItem.first).intValue() == 0) {
                        firstError = OheyaPlusApplication.instance.getString(2131689609);
                    } else {
                        firstError = "";
                    }
                    InputMemberInfoFragment.setSpinnerError(owner.views.firstSpinner, firstError);
                    InputMemberInfoFragment.setErrorText(owner.views.firstSpinnerErrorText, firstError);
                    if (!firstError.isEmpty()) {
                        presenter.hasError = true;
                        TrackerEvent.broadcastError(firstError);
                    } else {
                        UserSession.getInstance().firstSelection = firstItem;
                    }
                    TrackerEvent.broadcastTrace();
                    TrackerEvent.broadcastTrace();

                    // ふりがなの入力チェック
                    String kanaError;
                    if (kana != null && !kana.isEmpty()) {
                        // Allows 1 to 32 characters from the hiragana range U+3041 to U+3093 plus
                        // the long-vowel mark U+30FC, so katakana, spaces or digits fail.
                        if (!kana.matches("^([\u3041-\u3093\u30fc]{1,32})$")) {
                            kanaError = OheyaPlusApplication.instance.getString(2131689662);
                        } else {
                            kanaError = "";
                        }
                    } else {
                        kanaError = OheyaPlusApplication.instance.getString(2131689609);
                    }
                    owner.views.kanaField.setErrorState(!kanaError.isEmpty());
                    InputMemberInfoFragment.setErrorText(owner.views.kanaErrorText, kanaError);
                    // Unlike the other fields, a kana failure logs the error without its message
                    // (broadcastError with no arguments).
                    if (!kanaError.isEmpty()) {
                        presenter.hasError = true;
                        TrackerEvent.broadcastError();
                    } else {
                        UserSession.getInstance().kana = kana;
                    }
                    TrackerEvent.broadcastTrace();
                    TrackerEvent.broadcastTrace();

                    String secondError;
                    if (((Integer) secondItem.first).intValue() == 0) {
                        secondError = OheyaPlusApplication.instance.getString(2131689609);
                    } else {
                        secondError = "";
                    }
                    InputMemberInfoFragment.setSpinnerError(owner.views.secondSpinner, secondError);
                    InputMemberInfoFragment.setErrorText(owner.views.secondSpinnerErrorText, secondError);
                    if (!secondError.isEmpty()) {
                        presenter.hasError = true;
                        TrackerEvent.broadcastError(secondError);
                    } else {
                        UserSession.getInstance().secondSelection = secondItem;
                    }
                    TrackerEvent.broadcastTrace();
                    TrackerEvent.broadcastTrace();

                    // チェックボックスは 1 つ以上の選択が必要
                    String interestError;
                    // Fails only when all eleven checkboxes are unchecked; on success the whole
                    // list is saved, unchecked entries included.
                    if (!interestSelections.contains(Boolean.TRUE)) {
                        interestError = OheyaPlusApplication.instance.getString(2131689609);
                    } else {
                        interestError = "";
                    }
                    InputMemberInfoFragment.setErrorText(owner.views.interestErrorText, interestError);
                    if (!interestError.isEmpty()) {
                        presenter.hasError = true;
                        TrackerEvent.broadcastError(interestError);
                    } else {
                        UserSession.getInstance().interestSelections = interestSelections;
                    }
                    TrackerEvent.broadcastTrace();
                    TrackerEvent.broadcastTrace();

                    String thirdError;
                    if (((Integer) thirdItem.first).intValue() == 0) {
                        thirdError = OheyaPlusApplication.instance.getString(2131689609);
                    } else {
                        thirdError = "";
                    }
                    InputMemberInfoFragment.setSpinnerError(owner.views.thirdSpinner, thirdError);
                    InputMemberInfoFragment.setErrorText(owner.views.thirdSpinnerErrorText, thirdError);
                    if (!thirdError.isEmpty()) {
                        presenter.hasError = true;
                        TrackerEvent.broadcastError(thirdError);
                    } else {
                        UserSession.getInstance().thirdSelection = thirdItem;
                    }
                    boolean requested = false;
                    TrackerEvent.broadcastTrace();
                    // Any failure clears both password fields, unticks the agreement and disables
                    // submit, so the user must retype the passwords and agree again before
                    // resubmitting.
                    if (presenter.hasError) {
                        TrackerEvent.broadcastTrace();
                        owner.resetForm();
                    } else {
                        // エラーがなければメールアドレスの登録有無を確認する
                        TrackerEvent.broadcastTrace();
                        // The splash dialog is shown before the request is queued. The reply is
                        // parsed as MembersCheckExistsMailaddrResponse and reaches the presenter
                        // through PresenterCallback with code 1.
                        AppUtils.showSplashDialog();
                        PresenterCallback callback = new PresenterCallback(presenter, 1);
                        Call<ResponseBody> call = ApiClientFactory.getInstance().getService().check(mail);
                        new RetrofitCallHelper(3).enqueue(call, MembersCheckExistsMailaddrResponse.class, new ResponseHandler(callback, 6));
                        TrackerEvent.broadcastTrace();
                        TrackerEvent.broadcastTrace();
                        requested = true;
                    }
                    // Only the error path reaches the scroll; 33 is View.FOCUS_UP, so the scroll
                    // view jumps back to the top of the form.
                    if (!requested) {
                        ((InputMemberInfoActivity) fragment.activityHolder).scrollView.fullScroll(33);
                    }
                    break;
                }
            case 4:
                {
                    InputMemberInfoFragment fragment = views.fragment;
                    Context activity = (InputMemberInfoActivity) fragment.activityHolder;
                    Intent intent = new Intent(activity, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK clears the task that LoginActivity starts in, so
                    // the login screen becomes its root and back does not return to this form.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    break;
                }
            default:
                {
                    // Code 5 from FormViews lands here and behaves exactly like code 4.
                    InputMemberInfoFragment fragment = views.fragment;
                    Context activity = (InputMemberInfoActivity) fragment.activityHolder;
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    break;
                }
        }
    }
}

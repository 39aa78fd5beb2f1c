/*
 * Turns the replies of the member form's two requests into screen changes, with kind picking the
 * branch. Kind 0 stores the contract's targets in the presenter and sets up the target radio
 * buttons and the agreement state. Any other kind reads the mail-address check and either marks
 * the mail field or opens the confirmation activity. Refused replies go through showMessage, and
 * network failures go to the generic error dialog.
 */
package app.member.input;

import app.api.ApiCallback;
import app.api.ApiFailure;
import app.dialog.DialogHelper;
import app.support.AppUtils;

import android.content.Intent;
import android.view.View;

import jp.co.dalriren.OheyaPlusApp.common.model.MemberRegistGetContractResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.MembersCheckExistsMailaddrResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.apiError.ApiErrorResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;
import jp.co.dalriren.OheyaPlusApp.view.InputMemberConfirm.InputMemberConfirmActivity;
import jp.co.dalriren.OheyaPlusApp.view.inputmemberinfo.InputMemberInfoActivity;

import retrofit2.Response;

/**
 * Reply handler of the member form; kind picks the request. Kind 0 is
 * memberRegist/getContract.json (sent when the form opens), kind 1 is
 * members/checkExistsMailaddr.json (sent on submit once every field is valid). Both dismiss the
 * loading overlay first.
 */
public final class PresenterCallback implements ApiCallback {
    public final InputMemberInfoPresenter presenter;
    public final int kind;

    public PresenterCallback(InputMemberInfoPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onSuccess(BaseResponse body, ApiErrorResponse error, Response response) {
        AppUtils.dismissLoadingDialog();
        InputMemberInfoFragment fragment = presenter.fragment;
        switch (kind) {
            case 0: {
                MemberRegistGetContractResponse contract = (MemberRegistGetContractResponse) body;
                // error is set only for non-2xx replies, and body is then null; a 2xx reply whose
                // code is not 0 is refused too. Example: a 2xx reply with code 3 and message "X"
                // shows "X".
                if (error != null || contract == null || contract.code.intValue() != 0) {
                    showMessage(error != null ? error.message : (contract != null ? contract.message : null));
                    return;
                }
                // A reply without target_list keeps the current list (empty at first), so a
                // missing list never wipes the targets.
                if (contract.target_list != null) presenter.targets = contract.target_list;
                // With no targets, the radios keep their layout text and the agreement state is
                // left unchanged.
                if (presenter.targets.isEmpty()) {
                    return;
                }
                MemberRegistGetContractResponse.Target first = presenter.targets.get(0);
                fragment.views.firstRadio.setText(first.name);
                if (presenter.targets.size() < 2) {
                    // 対象が 1 件のときは 2 つ目の選択肢を出さない
                    fragment.views.secondRadioContainer.setVisibility(View.GONE);
                    fragment.views.firstRadio.setChecked(true);
                    fragment.views.secondRadio.setChecked(false);
                    // Each flag says whether that target already has a member_id; the second is
                    // false because there is no second target.
                    fragment.updateAgreementState(first.member_id != null, false);
                    return;
                }
                // Only the first two targets are shown; any further ones are ignored.
                MemberRegistGetContractResponse.Target second = presenter.targets.get(1);
                fragment.views.secondRadio.setText(second.name);
                // 登録済み（member_id あり）の対象は選べない
                fragment.updateAgreementState(first.member_id != null, second.member_id != null);
                return;
            }
            default: {
                MembersCheckExistsMailaddrResponse check = (MembersCheckExistsMailaddrResponse) body;
                // Only a missing body or an API error ends here; a nonzero code in a valid reply
                // means the address is already in use.
                if (error != null || check == null) {
                    showMessage(error != null ? error.message : null);
                    return;
                }
                if (check.code.intValue() != 0) {
                    // 登録済みのメールアドレス: 入力欄の下にメッセージを表示
                    fragment.views.emailField.setErrorState(true);
                    // A null message is passed as an empty string.
                    InputMemberInfoFragment.setErrorText(fragment.views.emailErrorText, check.message == null ? "" : check.message);
                    return;
                }
                // The cast requires the fragment to be hosted by InputMemberInfoActivity.
                InputMemberInfoActivity activity = (InputMemberInfoActivity) fragment.activityHolder;
                activity.startActivity(new Intent(activity, InputMemberConfirmActivity.class));
                activity.overridePendingTransition(2130771994, 2130771995);
                return;
            }
        }
    }

    @Override
    public void onError(ApiFailure failure) {
        // A failure carries no server message, so the generic dialog is always used here.
        AppUtils.dismissLoadingDialog();
        DialogHelper.showError();
    }

    /** Shows the server's message, or the generic error when it sent none. */
    private static void showMessage(String message) {
        // An empty message is treated like null, so the user never sees a blank dialog.
        if (message == null || message.isEmpty()) {
            DialogHelper.showError();
        } else {
            DialogHelper.showMessage(message);
        }
    }
}

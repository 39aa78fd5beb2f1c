package app.member.input;

import app.model.ModelHolder;

import java.util.ArrayList;
import java.util.List;

import jp.co.dalriren.OheyaPlusApp.common.model.MemberRegistGetContractResponse;

/**
 * State behind the member form. targets is filled by the contract reply (PresenterCallback kind 0)
 * and read on submit to pick the registering target; hasError collects the field checks of one
 * submit (ActionClickListener action 3).
 */
public final class InputMemberInfoPresenter {
    public final InputMemberInfoFragment fragment;
    /** 登録対象（契約者・入居者）。取得前は空。 */
    public List<MemberRegistGetContractResponse.Target> targets = new ArrayList<>();
    public boolean hasError;

    public InputMemberInfoPresenter(InputMemberInfoFragment fragment, ModelHolder contractRepository, ModelHolder mailRepository) {
        this.fragment = fragment;
    }
}

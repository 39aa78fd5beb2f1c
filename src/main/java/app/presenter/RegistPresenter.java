package app.presenter;

import app.model.ModelHolder;

/**
 * Presenter of the phone number screen. view is the RegistPhoneNumberFragment that shows the
 * results; models holds the call token of the judge request (RegistButtonClickListener action 0).
 * The second holder and the kind are not kept: the SMS send that follows a passed judge is made by
 * the judge callback (SmsAuthenticationModel).
 */
public final class RegistPresenter {
    public final Object models;
    public final Object view;

    public RegistPresenter(ModelHolder models, ModelHolder smsModels, Object view, int kind) {
        this.models = models;
        this.view = view;
    }
}

/*
 * A Retrofit service interface for the app's JSON endpoints, whose paths resolve against the base
 * URL of the Retrofit instance that creates it. Every method returns a Call of raw ResponseBody,
 * so turning the reply into one of the model classes is left to the caller. GET methods send no
 * parameters. POST methods send form-url-encoded fields named by their @Field annotations. Int and
 * boolean arguments are sent as their decimal or "true"/"false" text.
 */
package jp.co.dalriren.OheyaPlusApp.common.api.apiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

public interface ApiInterface {
    @GET("menu/getList.json")
    Call<ResponseBody> getList();

    @GET("news/getUnreadCount.json")
    Call<ResponseBody> getUnreadCount();

    /**
     * Takes the same sms_specific_id and sms_passcode pair that getContract and regist also send.
     */
    @FormUrlEncoded
    @POST("sms/collate.json")
    Call<ResponseBody> collate(@Field("sms_specific_id") String smsSpecificId, @Field("sms_passcode") int smsPasscode);

    /**
     * Retrofit writes a List field once per element, so decided [1, 3] is sent as
     * decided[]=1&decided[]=3, and an empty list sends no decided[] entry. A null String argument
     * leaves its field out of the form.
     */
    @FormUrlEncoded
    @POST("memberRegist/regist.json")
    Call<ResponseBody> regist(@Field("sms_specific_id") String smsSpecificId,
                                          @Field("sms_passcode") int smsPasscode,
                                          @Field("phone_num") String phoneNum,
                                          @Field("target_id") String targetId,
                                          @Field("contract_id") String contractId,
                                          @Field("mail_addr") String mailAddr,
                                          @Field("passwd") String passwd,
                                          @Field("passwd_hint") int passwd_hint,
                                          @Field("passwd_hint_ans") String passwd_hint_ans,
                                          @Field("coming_trigger") String comingTrigger,
                                          @Field("decided[]") List<Integer> decided,
                                          @Field("live_plan") int live_plan);

    /**
     * change_passwd_hint is sent as the text "true" or "false". passwd_hint_txt goes alongside the
     * numeric passwd_hint.
     */
    @FormUrlEncoded
    @POST("members/firstChangePassword.json")
    Call<ResponseBody> change(@Field("member_cd") String memberCd,
                                              @Field("current_passwd") String currentPasswd,
                                              @Field("passwd") String passwd,
                                              @Field("change_passwd_hint") boolean changePasswordHint,
                                              @Field("passwd_hint") int passwd_hint,
                                              @Field("passwd_hint_txt") String passwd_hint_txt,
                                              @Field("passwd_hint_ans") String passwd_hint_ans);

    @FormUrlEncoded
    @POST("members/checkExistsMailaddr.json")
    Call<ResponseBody> check(@Field("mail_addr") String mailAddr);

    @FormUrlEncoded
    @POST("memberRegist/judge.json")
    Call<ResponseBody> judge(@Field("phone_num") String phoneNum);

    /**
     * Sends the SMS id and passcode together with the phone number. The reply model carries a
     * target_id and contract_id for each target.
     */
    @FormUrlEncoded
    @POST("memberRegist/getContract.json")
    Call<ResponseBody> getContract(@Field("sms_specific_id") String smsSpecificId,
                                           @Field("sms_passcode") int smsPasscode,
                                           @Field("phone_num") String phoneNum);

    @FormUrlEncoded
    @POST("auth/login.json")
    Call<ResponseBody> login(@Field("member_cd") String memberCd, @Field("passwd") String passwd);

    /**
     * sms_specific_id is a field of SmsSendResponse, and it is also a field name in the collate,
     * getContract and regist forms.
     */
    @FormUrlEncoded
    @POST("sms/send.json")
    Call<ResponseBody> send(@Field("phone_num") String phoneNum);

    @GET("auth/logout.json")
    Call<ResponseBody> logout();

    @FormUrlEncoded
    @POST("push/registToken.json")
    Call<ResponseBody> registToken(@Field("token") String token);
}

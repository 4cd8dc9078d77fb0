/*
 * Holds the phone-login form state as LiveData and runs the SMS requests. The constructor seeds
 * the button text, colour and codeVerified, then attaches forever-observers on phoneNumber and
 * verifyCode. The phone observer updates the icon. The code observer resets codeVerified and
 * cancels any pending check. Once the phone is 11 characters and the code reaches CODE_LENGTH, it
 * calls checkSmsCode, whose success sets codeVerified true. requestCode starts a one-second Rx
 * countdown and sends the SMS, and a failed send stops the countdown. The three request ids are
 * kept so a pending call can be cancelled when it is replaced and in onCleared.
 */
package com.edu.owlclass.mobile.business.userdetail.mobilelogin;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;
import android.util.Log;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.SmsReq;
import com.edu.owlclass.mobile.data.api.SmsResp;
import com.edu.owlclass.mobile.data.api.VerifyMobilePhoneReq;
import com.edu.owlclass.mobile.data.api.VerifyMobilePhoneResp;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.lordara.base.util.StringUtils;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MobileLoginViewModel extends AndroidViewModel {
  public static final String TAG = MobileLoginViewModel.class.getSimpleName();

  /**
   * With 60, the button shows 60 down to 1 on ticks 1 to 60, and tick 61 finds countdown at 0 and
   * resets it.
   */
  private static final int COUNTDOWN_SECONDS = 60;
  /**
   * A code of exactly this length triggers the server check; for example "123" does not, while
   * "1234" does.
   */
  private static final int CODE_LENGTH = 4;

  private String countdownFormat;
  /**
   * Changed only in onCountDownTick, which runs on the main thread because of observeOn.
   */
  private int countdown = COUNTDOWN_SECONDS;

  private Subscription countDownSubscription;
  /**
   * Each request id holds the value returned by execute; the success and error callbacks set it to
   * "" so that cancelTask then skips it.
   */
  private String sendCodeRequest;
  private String checkCodeRequest;
  private String verifyRequest;

  /**
   * Last successful verify reply; getSurveyUrl reads it.
   */
  private VerifyMobilePhoneResp verifyResponse;

  public final MutableLiveData<String> phoneNumber = new MutableLiveData<>();
  public final MutableLiveData<String> verifyCode = new MutableLiveData<>();

  public final MutableLiveData<Integer> phoneIcon = new MutableLiveData<>();
  public final MutableLiveData<Integer> codeIcon = new MutableLiveData<>();

  public final MutableLiveData<String> codeButtonText = new MutableLiveData<>();
  public final MutableLiveData<Integer> codeButtonTextColor = new MutableLiveData<>();
  public final MutableLiveData<Boolean> codeButtonEnabled = new MutableLiveData<>();
  /**
   * True only after a successful code check; any change to the code, and any new countdown, sets
   * it back to false.
   */
  public final MutableLiveData<Boolean> codeVerified = new MutableLiveData<>();

  public MobileLoginViewModel(Application application) {
    super(application);

    // Set first, so the activity's unboxing getValue never sees null.
    codeVerified.setValue(false);
    countdownFormat = getApplication().getString(R.string.action_name_format);
    codeButtonTextColor.setValue(getColorRes(R.color.action_name_enable_color));
    codeButtonText.setValue(getApplication().getString(R.string.get_verification_code));

    // observeForever is not tied to a lifecycle, so these observers stay attached for as long as
    // the LiveData objects exist.
    observeInputs();
  }

  private void observeInputs() {
    phoneNumber.observeForever(new Observer<String>() {
      @Override public void onChanged(String data) {
        onPhoneChanged(data);
      }

      public void onPhoneChanged(String data) {
        // Control the phone icon.
        if (!StringUtils.isEmpty(data)) {
          phoneIcon.setValue(R.mipmap.ic_login_delete);
          if (isValidPhone(data)) {
            phoneIcon.setValue(R.mipmap.ic_login_legal);
          }
        } else {
          phoneIcon.setValue(null);
        }
      }
    });

    verifyCode.observeForever(new Observer<String>() {
      @Override public void onChanged(String data) {
        onCodeChanged(data);
      }

      public void onCodeChanged(String data) {
        Log.i(TAG, "[morgan] -- on Code Changed "+data);
        // Every edit invalidates an earlier check, so a changed code must be checked again before
        // login.
        codeVerified.setValue(false);

        cancelTask(checkCodeRequest);

        String phone = phoneNumber.getValue();
        // Only the trimmed length of the phone is checked here, not the regex, so any 11-character
        // value allows a check.
        if (!StringUtils.isEmpty(data) && !TextUtils.isEmpty(phone) && phone.trim().length() == 11) {
          codeIcon.setValue(R.mipmap.ic_login_delete);

          if (data.length() == CODE_LENGTH) {
            MutableLiveData<Resource<Boolean>> checkResult = checkSmsCode();

            // observeForever immediately delivers the loading value, which reaches default and
            // keeps the observer attached; the observer removes itself only on SUCCESS or ERROR.
            checkResult.observeForever(new Observer<Resource<Boolean>>() {
              @Override public void onChanged(Resource<Boolean> data) {
                onCheckResult(data);
              }

              public void onCheckResult(Resource<Boolean> data) {
                switch (data.getStatus()) {
                case SUCCESS:
                  // Stores the phone value captured when this code change arrived.
                  UserManager.getInstance().setPhoneNumber(phone);
                  codeIcon.setValue(R.mipmap.ic_login_legal);
                  codeVerified.setValue(true);
                  checkResult.removeObserver(this);

                  break;
                case ERROR:
                  String err = data.getMessage();
                  if (!StringUtils.isEmpty(err)) {
                    ToastUtils.showToast(err);
                  }

                  checkResult.removeObserver(this);
                  break;

                default:
                  break;
                }
              }
            });
          }

          // The code button is enabled whenever the code is non-empty and the phone is 11
          // characters, whatever the code length.
          codeButtonEnabled.setValue(true);
        } else {
          codeButtonEnabled.setValue(false);
          codeIcon.setValue(null);
        }
      }
    });
  }

  private boolean isValidPhone(String phone) {
    // Matches 11 digits starting with 1 and a restricted second digit. For example, "13812345678"
    // is 1, then "38", then 8 digits, and passes; "12012345678" fails.
    String reg = "^1([38][0-9]|4[579]|5[0-35-9]|6[6]|7[0135678]|9[89])\\d{8}$";

    Pattern pattern = Pattern.compile(reg);
    Matcher matcher = pattern.matcher(phone);
    return matcher.matches();
  }

  /**
   * Stops a running countdown and cancels any of the three requests that are still pending.
   */
  @Override protected void onCleared() {
    if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
      countDownSubscription.unsubscribe();
    }
    cancelTask(sendCodeRequest);
    cancelTask(checkCodeRequest);
    cancelTask(verifyRequest);
    super.onCleared();
  }

  /**
   * startCountDown ignores the call while a countdown is active, so no second SMS is sent.
   */
  public void requestCode() {
    if (isPhoneValid()) {
      startCountDown();
    } else {
      Log.i(TAG, "[morgan] -- showToast");
      ToastUtils.showToast(R.string.mobile_error);
    }
  }

  public boolean isPhoneValid() {
    String phone = phoneNumber.getValue();
    return phone != null && isValidPhone(phone);
  }

  /**
   * Used when a send fails, so the button immediately returns to its enabled text and colour.
   */
  private void stopCountDown() {
    if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
      countDownSubscription.unsubscribe();
    }

    resetCountDown();
  }

  private void startCountDown() {
    if (countDownSubscription == null || countDownSubscription.isUnsubscribed()) {
      Log.i(TAG, "[morgan] -- getVerificationCode");
      // Clearing the code also fires the code observer, which cancels any pending check and
      // disables the code button.
      verifyCode.setValue("");
      codeVerified.setValue(false);

      // Ticks are produced on the computation scheduler but delivered on the main thread, where
      // LiveData.setValue is allowed.
      countDownSubscription = Observable.interval(1, TimeUnit.SECONDS)
                             .subscribeOn(Schedulers.computation())
                             .observeOn(AndroidSchedulers.mainThread())
                             .subscribe(tick -> onCountDownTick(tick)
                                      , MobileLoginViewModel::ignoreError);

      // The SMS is sent after the countdown starts, so a failed send can stop it through
      // stopCountDown.
      sendSmsCode();
    }
  }

  private void onCountDownTick(Long tick) {
    // Example: after tick 60 has shown 1, countdown is 0, so tick 61 unsubscribes and restores the
    // button.
    if (countdown == 0 && countDownSubscription != null) {
      Log.i(TAG, "[morgan] -- Cancel CountDown");
      countDownSubscription.unsubscribe();
      resetCountDown();
    } else {
      codeButtonTextColor.setValue(getColorRes(R.color.action_name_disable_color));
      codeButtonText.setValue(String.format(countdownFormat, countdown));

      countdown--;
    }
  }

  private void resetCountDown() {
    countdown = COUNTDOWN_SECONDS;

    codeButtonTextColor.setValue(getColorRes(R.color.action_name_enable_color));
    codeButtonText.setValue(getApplication().getString(R.string.get_verification_code));
  }

  private static void ignoreError(Throwable error) {
  }

  private String getStringRes(int resId) {
    return getApplication().getString(resId);
  }

  private int getColorRes(int resId) {
    return getApplication().getResources().getColor(resId);
  }

  /**
   * Empty or null ids are skipped, which covers requests that have finished and been reset to "".
   */
  private void cancelTask(String taskId) {
    if (!StringUtils.isEmpty(taskId)) {
      HttpManager.getInstance().cancelById(taskId);
    }
  }

  private void sendSmsCode() {
    SmsReq.GetCodeParams params =
        new SmsReq.GetCodeParams(verifyRequest, phoneNumber.getValue());

    // Cancels an earlier send before its id is replaced.
    cancelTask(sendCodeRequest);
    sendCodeRequest = new SmsReq(params).execute(new RequestEncoder() {
      @Override public void onHttpSuccess(String tag, Object response) {
        // This toast is shown on every HTTP success, before the status check, so FAILED and
        // LIMITED show a second toast.
        ToastUtils.showToast(R.string.get_verification_notice);

        sendCodeRequest = "";

        SmsResp entity = ((SmsResp) response);
        LogUtils.logInfo(TAG, "reqAuthCode onHttpSuccess: " + entity);
        switch (entity.status) {
        case SmsStatus.SEND_SUCCESS:
          LogUtils.logInfo(TAG, "get authCode success");
          break;

        case SmsStatus.FAILED:
          ToastUtils.showToast(R.string.request_verification_error);
          stopCountDown();
          break;

        case SmsStatus.LIMITED:
          ToastUtils.showToast(R.string.request_verification_limited);
          stopCountDown();
          break;

        // An unrecognised status leaves the countdown running.
        default:
          break;
        }
      }

      @Override public void onHttpError(String tag, int error, HttpError httpError) {
        sendCodeRequest = "";

        LogUtils.logInfo(TAG, "reqAuthCode onHttpError: " + error);

        ToastUtils.showToast(R.string.common_network_error_notice);
        stopCountDown();
      }
    }, SmsResp.class);
  }

  /**
   * Returns LiveData that starts as loading and is filled later by the HTTP callback.
   */
  private MutableLiveData<Resource<Boolean>> checkSmsCode() {
    Log.i(TAG, "[morgan] -- checkSmsCode");
    MutableLiveData<Resource<Boolean>> result = new MutableLiveData<>();
    result.setValue(Resource.loading(null));

    SmsReq.CheckCodeParams params =
        new SmsReq.CheckCodeParams(verifyCode.getValue(), phoneNumber.getValue());

    cancelTask(checkCodeRequest);
    checkCodeRequest = new SmsReq(params).execute(new RequestEncoder() {
      @Override public void onHttpSuccess(String tag, Object response) {
        checkCodeRequest = "";

        SmsResp entity = ((SmsResp) response);
        LogUtils.logInfo(TAG, "checkCodeTask onHttpSuccess: " + entity);
        switch (entity.status) {
        case SmsStatus.VERIFY_SUCCESS:
          result.setValue(Resource.success(true));
          break;

        case SmsStatus.FAILED:
          // Clearing the code fires the code observer again, which resets codeVerified, clears the
          // code icon and disables the code button.
          verifyCode.setValue("");
          result.setValue(Resource.error(false, "校验失败，请重新输入！"));
          break;

        case SmsStatus.LIMITED:
          verifyCode.setValue("");
          result.setValue(Resource.error(false, getStringRes(R.string.request_verification_limited)));
          break;

        // An unrecognised status leaves the result in loading, so the observer in the code
        // observer stays attached.
        default:
          break;
        }
      }

      @Override public void onHttpError(String tag, int error, HttpError httpError) {
        checkCodeRequest = "";

        LogUtils.logInfo(TAG, "checkCodeTask onHttpError: " + error);

        result.setValue(Resource.error(false, getStringRes(R.string.common_network_error_notice)));
      }
    }, SmsResp.class);

    return result;
  }

  /**
   * Always returns -1; the activity ignores the value.
   */
  public int clearPhoneNumber() {
    phoneNumber.setValue("");
    return -1;
  }

  public int clearVerifyCode() {
    verifyCode.setValue("");
    return -1;
  }

  /**
   * Returns LiveData that starts as loading and gets success with the reply or an error with the
   * network notice text.
   */
  public MutableLiveData<Resource<VerifyMobilePhoneResp>> verifyMobilePhone() {
    MutableLiveData<Resource<VerifyMobilePhoneResp>> result = new MutableLiveData<>();
    result.setValue(Resource.loading(null));

    cancelTask(verifyRequest);
    verifyRequest = new VerifyMobilePhoneReq(phoneNumber.getValue())
        .execute(new RequestEncoder() {
          @Override public void onHttpSuccess(String tag, Object response) {
            verifyResponse = (VerifyMobilePhoneResp) response;

            result.setValue(Resource.success(verifyResponse));
          }

          @Override public void onHttpError(String tag, int error, HttpError httpError) {
            // The error message is readable network error text.
            result.setValue(Resource.error(null, getStringRes(R.string.common_network_error_notice)));
          }
        }, VerifyMobilePhoneResp.class);

    return result;
  }

  /**
   * True only between the start of a countdown and its unsubscribe, whether that comes from
   * reaching 0, a failed send or onCleared.
   */
  public boolean isCountingDown() {
    return countDownSubscription != null && !countDownSubscription.isUnsubscribed();
  }

  /**
   * Returns an empty string until a verify request has succeeded.
   */
  public String getSurveyUrl() {
    return verifyResponse != null ? verifyResponse.surveyUrl : "";
  }
}

/*
 * A phone-verification screen that collects a phone number and an SMS code, with login gated on an
 * agreement checkbox. initData reads the bind flag from the intent and wires the binding to
 * MobileLoginViewModel, which holds the form state. When the user asks for a code in bind mode,
 * the screen requests it straight away. Otherwise it first runs verifyMobilePhone and requests a
 * code only if the reply allows it. The login button needs both agreement and the view model's
 * codeVerified flag. It then sets loggedIn, which onDestroy reads to choose between login success
 * and logout. The agreed flag is shared by the checkbox, the dialog callbacks and the login
 * button.
 */
package com.edu.owlclass.mobile.business.userdetail.mobilelogin;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.MvvMBaseActivity;
import com.edu.owlclass.mobile.business.authorization.AuthorizationWebViewActivity;
import com.edu.owlclass.mobile.business.userdetail.question.QuestionActivity;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.AuthReportReq;
import com.edu.owlclass.mobile.data.api.AuthReportResp;
import com.edu.owlclass.mobile.data.api.VerifyMobilePhoneResp;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.databinding.MobileLoginBinding;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.edu.owlclass.mobile.utils.social.UmengShare;
import com.edu.owlclass.mobile.widget.AgreementDialog;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

public class MobileLoginActivity extends MvvMBaseActivity <MobileLoginBinding>
    implements View.OnClickListener, View.OnFocusChangeListener {
  public static final String TAG = MobileLoginActivity.class.getSimpleName();

  /**
   * Intent extra key for the bind flag; start writes it and initData reads it.
   */
  private static final String BIND_PHONE_KEY = "HASH_BIND_PHONE_KEY";
  /**
   * Each link constant must occur in this text, because addAgreementSpan finds its range with
   * indexOf.
   */
  private static final String AGREEMENT_TEXT = "我已阅读并同意《猫头鹰课堂用户协议》《隐私政策》 《儿童隐私政策》";
  private static final String AGREEMENT_LINK_USER = "《猫头鹰课堂用户协议》";
  private static final String AGREEMENT_LINK_PRIVACY = "《隐私政策》";
  private static final String AGREEMENT_LINK_CHILD = "《儿童隐私政策》";
  private static final int LINK_COLOR = 0xfff49b12;

  private MobileLoginViewModel viewModel;

  private SpannableString agreementText;

  /**
   * Set only by a successful login click, before finish, so that onDestroy reports login success
   * instead of logging out.
   */
  private boolean loggedIn = false;
  private boolean bindPhone;
  /**
   * Starts true, so the checkbox first shows as checked; it changes only through the dialog
   * callbacks or a tap on an unchecked box.
   */
  private boolean agreed = true;
  private AgreementDialog agreementDialog;

  private AgreementDialog.AgreementListener agreeListener = new AgreementDialog.AgreementListener() {
    @Override
    public void onConfirm() {
      agreed = true;
      updateAgreeCheckbox();
    }

    @Override
    public void onCancel() {
      agreed = false;
      updateAgreeCheckbox();
    }
  };

  /**
   * Any exception from startActivity is swallowed, so a failed launch does nothing visible.
   */
  public static void start(Context context, boolean bindPhone) {
    try {
      Intent intent = new Intent(context, MobileLoginActivity.class);
      intent.putExtra(BIND_PHONE_KEY, bindPhone);
      context.startActivity(intent);
    } catch (Exception e) {
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_mobile_login;
  }

  @Override protected void initData() {
    // A missing extra defaults to false, which selects the verify-then-send flow in
    // requestVerifyCode.
    bindPhone = getIntent().getBooleanExtra(BIND_PHONE_KEY, false);
    viewModel = ViewModelProviders.of(this).get(MobileLoginViewModel.class);

    binding.setViewModel(viewModel);
    binding.setLifecycleOwner(this);
    binding.setClickListener(this);
    // the binding does not wire the agreement checkbox, which onClick handles
    binding.logoIcon.setOnClickListener(this);
    binding.setFocusChangeListener(this);

    binding.titleBar.setTitle(getString(R.string.verification_phone_number));
    binding.titleBar.setBackClickListener(this::onBackClick);

    // Needs binding.logoIcon, so it runs after the binding is set up; with agreed still true it
    // shows the checked icon.
    updateAgreeCheckbox();

    // The spans must be attached before setText; LinkMovementMethod is what routes taps on the
    // text to each ClickableSpan.
    agreementText = new SpannableString(AGREEMENT_TEXT);
    addAgreementSpan(AGREEMENT_LINK_CHILD);
    addAgreementSpan(AGREEMENT_LINK_USER);
    addAgreementSpan(AGREEMENT_LINK_PRIVACY);
    binding.sendCodeText.setText(agreementText);
    binding.sendCodeText.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @Override protected String getPageName() {
    return getString(R.string.mobile_bind_activity);
  }

  private void onBackClick(View view) {
    finish();
  }

  /**
   * Spans the first occurrence of pattern in AGREEMENT_TEXT; if the pattern were absent, indexOf
   * would return -1 and start would be invalid.
   */
  private void addAgreementSpan(String pattern) {
    int start = AGREEMENT_TEXT.indexOf(pattern);
    int end = start + pattern.length();
    AgreementSpan childAgreement = new AgreementSpan(start, end);
    agreementText.setSpan(childAgreement, start, end, 0x12);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
    case R.id.title_bar:
    case R.id.back_iv: {
      finish();
      break;
    }

    case R.id.get_code_bt: {
      requestVerifyCode();
      break;
    }

    // Tapping an agreed checkbox does not untick it directly. It opens the dialog, and only
    // onCancel clears the flag.
    case R.id.has_agree_iv: {
      if (agreed) {
        showAgreementDialog();
      } else {
        agreed = true;
        updateAgreeCheckbox();
      }

      break;
    }

    case R.id.phone_number_iv: {
      viewModel.clearPhoneNumber();
      break;
    }

    case R.id.verification_code_iv: {
      viewModel.clearVerifyCode();
      break;
    }

    case R.id.login_btn: {
      if (!agreed) {
        showAgreementDialog();
        return;
      }

      // codeVerified is set to false in the view model constructor, so this unboxing has a value
      // to read.
      if (viewModel.codeVerified.getValue()) {
        loggedIn = true;
        UserManager.getInstance().onLoginSuccess();
        reportAuthorization();
        // The survey URL comes from the last successful verifyMobilePhone reply; in bind mode that
        // request is never made, so an empty string is passed.
        QuestionActivity.start(this, viewModel.getSurveyUrl());
        finish();
      } else {
        ToastUtils.showToast(R.string.verification_code_error);
      }

      break;
    }

    default:
      break;
    }
  }

  /**
   * Created once and reused; the listener is attached only at creation.
   */
  private void showAgreementDialog() {
    if (agreementDialog == null) {
      agreementDialog = new AgreementDialog(this);
      agreementDialog.setCallback(agreeListener);
      // The dialog cannot be dismissed by back or an outside tap. The user must confirm or cancel.
      agreementDialog.setCancelable(false);
    }

    agreementDialog.show();
  }

  /**
   * Sends the authorization report and ignores the outcome, since both callbacks are empty.
   */
  public void reportAuthorization() {
    AuthReportReq jsonEntity = new AuthReportReq();

    RequestEncoder entityCallback = new RequestEncoder() {
      @Override public void onHttpSuccess(String tag, Object response) {
      }

      @Override
      public void onHttpError(String tag, int error, HttpError httpError) {
      }
    };

    jsonEntity.execute(entityCallback, AuthReportResp.class);
  }

  private void updateAgreeCheckbox() {
    binding.logoIcon.setBackgroundResource(
        agreed ? R.mipmap.ic_login_checkinput_check 
            : R.mipmap.ic_login_checkinput);
  }

  /**
   * The countdown check comes first, so taps during the 60-second countdown do nothing, not even
   * the invalid-number toast.
   */
  private void requestVerifyCode() {
    if (viewModel.isCountingDown()) {
      return;
    }

    if (!viewModel.isPhoneValid()) {
      Toast.makeText(getApplication(), R.string.mobile_error, Toast.LENGTH_SHORT).show();
      return;
    }

    if (bindPhone) {
      viewModel.requestCode();
    } else {
      binding.loadingView.setVisibility(View.VISIBLE);
      // Each call gets a new LiveData; the observer is bound to this activity's lifecycle and is
      // not removed after a result arrives.
      MutableLiveData<Resource<VerifyMobilePhoneResp>> dataLiveData = viewModel.verifyMobilePhone();

      dataLiveData.observe(this, new Observer() {
        @Override public void onChanged(Object o) {
          Resource resource = (Resource) o;
          handleVerifyResult(resource);
        }

        @SuppressWarnings("unchecked")
        private void handleVerifyResult(Resource<VerifyMobilePhoneResp> resource) {
          switch (resource.getStatus()) {
          case SUCCESS:
            binding.loadingView.setVisibility(View.INVISIBLE);
            VerifyMobilePhoneResp data = resource.getData();
            Log.i(TAG, "[morgan] -- onChanged : "+data.status);

            // Status 1 shows the binding notice and sends no code; any other status goes on to
            // requestCode, which starts the countdown and the SMS request.
            if (data.status == 1) {
              ToastUtils.showToast(R.string.mobile_binding_notice);
            } else {
              viewModel.requestCode();
            }

            break;

          case ERROR:
            binding.loadingView.setVisibility(View.INVISIBLE);
            ToastUtils.showToast(R.string.common_network_error_notice);
            break;

          // The first value delivered is the loading Resource that verifyMobilePhone sets, which
          // ends up here and leaves the loading view shown.
          default:
            break;
          }
        }
      });
    }
  }

  /**
   * Swaps the matching input container between its focused and normal backgrounds; other views are
   * ignored.
   */
  @Override public void onFocusChange(View v, boolean hasFocus) {
    switch (v.getId()) {
    case R.id.mobile_et: {
      binding.phoneContainer.setBackgroundResource(
          hasFocus ? R.drawable.mobile_login_et_focus_bg : R.drawable.mobile_login_et_normal_bg);

      break;
    }
    case R.id.verification_code_et: {
      binding.codeContainer.setBackgroundResource(
          hasFocus ? R.drawable.mobile_login_et_focus_bg : R.drawable.mobile_login_et_normal_bg);

      break;
    }

    default:
      break;
    }
  }

  private void limitInputLength(EditText editText, int maxLength) {
    // A non-positive limit adds no watcher.
    if (maxLength <= 0) {
      return;
    }

    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The watcher removes itself the first time the text length is within maxLength, after
        // moving the cursor to the end.
        if (s.length() <= maxLength) {
          editText.setSelection(s.length());
          editText.removeTextChangedListener(this);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }
    });
  }

  /**
   * Unless login completed, the user manager is logged out and the WeChat session is dropped.
   */
  @Override protected void onDestroy() {
    super.onDestroy();

    if (!loggedIn) {
      UserManager.getInstance().onLogout();

      UmengShare.getInstance().logoutWeixin();
    } else {
      UserManager.getInstance().onLoginSuccess();
    }
  }

  private class AgreementSpan extends ClickableSpan {
    private int startIndex;
    private int endIndex;

    private AgreementSpan(int startIndex, int endIndex) {
      this.startIndex = startIndex;
      this.endIndex = endIndex;
    }

    @Override public void onClick(View widget) {
      // The stored indices apply to the widget's current text, so this assumes the widget still
      // shows agreementText. For example, the range of 《隐私政策》 gives type 1, and any range that
      // matches neither the privacy nor the child link falls back to 0.
      String text = ((TextView) widget).getText().toString();
      String pattern = text.substring(startIndex, endIndex);
      // 0: user agreement, 1: privacy policy, 2: child privacy policy
      int type = 0;

      if (pattern.equals(AGREEMENT_LINK_PRIVACY)) {
        type = 1;
      } else if (pattern.equals(AGREEMENT_LINK_CHILD)) {
        type = 2;
      }

      AuthorizationWebViewActivity.start(MobileLoginActivity.this, type);
    }

    /**
     * Only the colour is set; the base class's default link styling is not applied, because super
     * is not called.
     */
    @Override public void updateDrawState(TextPaint ds) {
      ds.setColor(LINK_COLOR);
    }
  }
}

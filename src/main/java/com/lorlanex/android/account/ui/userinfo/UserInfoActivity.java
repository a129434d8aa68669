/*
 * Shows and edits the signed-in user's profile. Each UserInfoItemLayout row opens a picker, a
 * wheel dialog or a child activity, and the chosen value is written to the row and sent through
 * UserInfoEditPresenterImpl.updateUserInfo. The presenter answers through the UserInfoEditView
 * callbacks (showUserInfo, showDicList, showUpdateSuccess and the error hooks), which keep the
 * userInfo and dicMap fields in step with the server. Dictionary-backed rows need dicMap; if it
 * has not arrived, showEditDialog remembers the row in pendingUpdateType, requests the
 * dictionaries and reopens the dialog from showDicList. Score and exam-count fields save without
 * toasts when they lose focus, and finish is intercepted to show a completion prompt until both
 * task tips have been shown.
 */
package com.lorlanex.android.account.ui.userinfo;

import services.LoginNavigator;
import session.UserSession;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.didi.drouter.annotation.Router;
import com.velrono.data.server.integration.IntegrationServiceFactory;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.entity.UserInfoDicItemBean;
import com.lorlanex.android.account.entity.UserInfoDicListBean;
import com.lorlanex.android.account.entity.UserInfoResBean;
import com.lorlanex.android.account.entity.UserInfoUpdateType;
import com.lorlanex.android.account.presenter.UserInfoEditContract;
import com.lorlanex.android.account.presenter.UserInfoEditPresenterImpl;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.ui.changehead.ChooseUserHeaderActivity;
import com.lorlanex.android.account.ui.changenick.ChangeUserNickNameOrEmailActivity;
import com.lorlanex.android.account.ui.city.UpdateCityActivity;
import com.lorlanex.android.account.ui.letter.ChooseOccupationActivity;
import com.lorlanex.android.account.ui.profile.ChangeUserProfileActivity;
import com.lorlanex.android.account.ui.widget.CompleteInfoDialog;
import com.lorlanex.android.account.ui.widget.MessageDialog;
import com.lorlanex.android.account.ui.widget.SegmentItem;
import com.lorlanex.android.account.ui.widget.SimpleSegmentedBarView;
import com.lorlanex.android.account.ui.widget.UserInfoItemLayout;
import com.lorlanex.android.account.util.AccountHelper;
import com.lorlanex.android.account.util.AccountUtil;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.model.ButtonItem;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.ListDialog;
import com.lorlanex.android.platform.widgets.wheelview.WheelSelectDialog;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.android.educommon.log.Logger;

import de.greenrobot.event.EventBus;
import events.EventMessage;
import errors.ServerException;
import pickerbuilder.PickerBuilder;
import ui.callback.DateViewCallback;
import ui.callback.ViewClickListener;
import router.RouteBuilder;
import router.Router2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The route /userInfo is declared with LoginInterceptor, and the code below reads
 * AccountHelper.getInstance().getUser() without any null check.
 */
@Router(path = "/userInfo", interceptor = LoginInterceptor.class)
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, UserInfoEditContract.UserInfoEditView, View.OnFocusChangeListener {

    /**
     * These codes are compared with requestCode in onActivityResult, where each selects which row
     * and userInfo field the returned result updates.
     */
    public static final int REQUEST_CODE_NICKNAME = 1;
    public static final int REQUEST_CODE_HEADER = 2;
    public static final int REQUEST_CODE_INDUSTRY = 3;
    public static final int REQUEST_CODE_PROFESSIONAL = 4;
    public static final int REQUEST_CODE_POSITION = 5;
    public static final int REQUEST_CODE_EMAIL = 6;
    public static final int REQUEST_CODE_CITY = 7;
    public static final int REQUEST_CODE_PROFILE = 8;

    /**
     * Rows bound in onCreate. Each is clicked to edit, and its right-hand text is updated as soon
     * as a value is chosen, before the server confirms the change.
     */
    UserInfoItemLayout avatarItem;

    UserInfoItemLayout nicknameItem;

    UserInfoItemLayout sexItem;

    UserInfoItemLayout ageItem;

    UserInfoItemLayout emailItem;

    UserInfoItemLayout examIntentionItem;

    UserInfoItemLayout applyPlaceItem;

    UserInfoItemLayout educationItem;

    UserInfoItemLayout professionalItem;

    UserInfoItemLayout graduationYearItem;

    UserInfoItemLayout industryItem;
    //加入工作年份
    UserInfoItemLayout employmentYearItem;
    //岗位
    UserInfoItemLayout positionItem;
    //所在地区
    private UserInfoItemLayout cityItem;
    private UserInfoItemLayout profileItem;

    /**
     * Free-text exam count and score boxes. They are not click rows; they are saved from
     * onFocusChange and from finish.
     */
    EditText examTimesEdit;

    EditText scoreMinEdit;

    EditText scoreMaxEdit;

    /**
     * Rebuilt on every showBirthdayPicker call. The submit and cancel listeners read this field,
     * so it must be assigned before the picker is shown.
     */
    TimePickerView timePicker;

    /**
     * Created on the first showGenderPicker call and reused on later calls.
     */
    ListDialog genderPicker;
    private SimpleSegmentedBarView segmentedBar;
    private TextView scoreTipView;

    /**
     * Created and attached in onCreate and detached in onDestroy. finish and syncPassportIfEdu use
     * it without a null check, so they depend on onCreate having run.
     */
    UserInfoEditPresenterImpl userInfoPresenter;

    /**
     * Holds the dictionary lists from the last showDicList callback. It is null until then, and
     * showEditDialog treats null as "not loaded yet".
     */
    private UserInfoDicListBean.UserAgentDicMapBean dicMap;

    private boolean dicLoaded;

    /**
     * The last profile bound by bindUserInfo, updated locally after edits. It is null until the
     * first successful load, and each handler that changes it checks for null first.
     */
    private UserInfoResBean userInfo;

    /**
     * The row last tapped that needed dictionary data. showDicList reopens it after a load started
     * by a tap.
     */
    private UserInfoUpdateType pendingUpdateType;

    /**
     * Starting an activity from a non-Activity context, such as the application context, requires
     * FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    public static void launch(Context context) {
        RouteBuilder builder = Router2.build("/userInfo");
        if (!(context instanceof Activity)) builder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.start(context);
    }

    /**
     * Returns null for an empty name, or for a name equal to "hq_" or "学员_" followed by the uid,
     * so the row shows no text instead of that generated name. For uid 42, "hq_42" yields null,
     * and any other text is returned unchanged.
     */
    private String filterNickName(long uid, String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            return null;
        }

        if (TextUtils.equals("hq_" + uid, nickName) || TextUtils.equals("学员_" + uid, nickName)) {
            return null;
        } else {
            return nickName;
        }
    }

    /**
     * Reads the stored second category id as text, parses it as an int and looks up its name. A
     * missing or non-numeric id throws; the exception is printed and null is returned, which
     * leaves the row blank.
     */
    private String getExamIntentionString() {
        try {
            String secondCategoryId = UserSession.getInstance().getSecondCategoryId(this);
            int secondId = Integer.parseInt(secondCategoryId);
            return UserSession.getInstance().getCategoryName(secondId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void showGenderPicker() {
        if (genderPicker == null) {
            ArrayList<ButtonItem> listData = new ArrayList<>();
            listData.add(new ButtonItem("男"));
            listData.add(new ButtonItem("女"));
            genderPicker = new ListDialog<>(this);
            genderPicker.setData2(listData);
            genderPicker.setOnItemClickListener(new ListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(ButtonItem item, int position) {
                    // Only a change from the displayed value is sent; tapping the current choice
                    // just closes the dialog. "男" is sent as 1 and any other choice as 2.
                    if (!item.getName().equals(sexItem.getRightText())) {
                        sexItem.updateRightText(item.getName());
                        if (item.getName().equals("男")) {
                            submitUserField(String.valueOf(1), UserInfoUpdateType.ON_UPDATE_SEX);
                        } else {
                            submitUserField(String.valueOf(2), UserInfoUpdateType.ON_UPDATE_SEX);
                        }
                    }
                    genderPicker.dismiss();
                }
            });
        }
        genderPicker.show();
    }

    /**
     * Seeds the wheel from the age row only when its text splits on "-" into at least three parts.
     * That holds after this picker has written a yyyy-MM-dd date there. While the row shows a
     * plain age from birthdayToAge, the split gives one part and the wheel starts at today.
     */
    private void showBirthdayPicker() {
        try {
            Calendar calendar = Calendar.getInstance();
            //设置当前显示时间
            if (!TextUtils.isEmpty(ageItem.getRightText())) {
                String[] dates = ageItem.getRightText().split("-");
                if (dates != null && dates.length >= 3) {
                    String year = dates[0];

                    String month = dates[1];
                    String day = dates[2];
                    // Leading zeros are removed before parsing. Calendar.MONTH is zero-based, so a
                    // month part "05" becomes 5 and is set as 4.
                    if (month.startsWith("0") && month.length() > 1) {
                        month = month.substring(1);
                    }
                    if (day.startsWith("0") && day.length() > 1) {
                        day = day.substring(1);
                    }
                    calendar.set(Calendar.YEAR, Integer.parseInt(year));
                    calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));

                    Log.e("TAG", "UserInfoActivity showCustomTimePicker:" + year + " month=" + month + " day=" + day);
                }
            }


            Calendar now = Calendar.getInstance();     //最大时间

            Calendar start = Calendar.getInstance();//最小时间
            // The lower bound is January 1 of the year 100 years before now, and the upper bound
            // is the current moment, so no future date can be chosen.
            start.set(start.get(Calendar.YEAR) - 100, 0, 1);

            timePicker = new PickerBuilder(this, new DateViewCallback() {
                @Override
                public void onDateView(Date date, View v) { //选中事件回调
                    // The chosen date is formatted as yyyy-MM-dd, shown in the age row and
                    // submitted as a birthday through submitUserField, so success and failure
                    // toasts appear.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String time = format.format(date);
                    ageItem.updateRightText(time);
                    submitUserField(time, UserInfoUpdateType.ON_UPDATE_BIRTHDAY);
                    Log.e("TAG", "UserInfoActivity onTimeSelect:" + time);
                }
            })
                    .setDate(calendar)
                    .setRangeDate(start, now)
                    .setThemeColor(Color.parseColor("#24A0FF"))
                    .setLayoutRes(R.layout.layout_custom_time_picker, new ViewClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The custom layout supplies its own submit and cancel views. Only
                            // submit calls returnData before dismissing; cancel just dismisses.
                            TextView tvSubmit = (TextView) v.findViewById(R.id.tv_submit);
                            TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    timePicker.returnData();
                                    timePicker.dismiss();
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });

                            ivCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    timePicker.dismiss();
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        }
                    })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setTextXOffset(0, 0, 0, 40, 0, -40)
                    .setCenterLabel(false)
                    .build();
            //弹出时间选择器
            timePicker.show();
        } catch (Exception ex) {
            // Any failure while parsing the row text or building the picker is logged, and no
            // picker is shown.
            Logger.e("this", "showCustomTimePicker exception", ex);
        }
    }

    /**
     * Does nothing when the dictionary for the type is missing or empty. The wheel starts at the
     * entry that equals a probe bean carrying the current row text, or, when the row is empty, a
     * per-type default name.
     */
    private void showSelectDialog(UserInfoUpdateType updateType, String currentVaule) {
        final ArrayList<UserInfoDicItemBean> dicList = getDicListByType(updateType);
        if (dicList == null || dicList.size() == 0) {
            return;
        }
        final WheelSelectDialog completePicker = new WheelSelectDialog<>(this, dicList);
        completePicker.setCyclic(false);
        if (!TextUtils.isEmpty(currentVaule)) {
            UserInfoDicItemBean itemBean = new UserInfoDicItemBean();
            itemBean.setDicName(currentVaule);
            int selectIndex = dicList.indexOf(itemBean);
            Log.e("TAG", "UserInfoActivity showSelectDialog:" + selectIndex + " currentVaule=" + currentVaule);
            // indexOf returns -1 when no entry equals the probe, and in that case the wheel keeps
            // its own starting position.
            if (selectIndex != -1) {
                completePicker.setSelectedIndex(selectIndex);
            }

        } else {
            UserInfoDicItemBean itemBean = new UserInfoDicItemBean();
            if (UserInfoUpdateType.ON_UPDATE_EDUCATION == updateType) {

                itemBean.setDicName("本科");
            } else if (UserInfoUpdateType.ON_UPDATE_APPLYPLACE == updateType) {

                itemBean.setDicName("北京市");
            } else if (UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR == updateType
                    || UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR == updateType) {
                // The year rows default to the current year followed by 年, so the probe only
                // matches entries written in that form.
                itemBean.setDicName(Calendar.getInstance().get(Calendar.YEAR) + "年");
            } else if (UserInfoUpdateType.ON_UPDATE_AGE == updateType) {

                // Age defaults to the entry named "30".
                itemBean.setDicName("30");

            }
            int selectIndex = dicList.indexOf(itemBean);
            if (selectIndex != -1) {
                completePicker.setSelectedIndex(selectIndex);
            }

        }

        completePicker.setOnSelectListener(new WheelSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // position indexes the same dicList that the wheel was built from.
                String newSelect = dicList.get(position).getDicName();

                if (UserInfoUpdateType.ON_UPDATE_EDUCATION == updateType) {
                    educationItem.updateRightText(newSelect);
                    submitUserField(newSelect, updateType);

                } else if (UserInfoUpdateType.ON_UPDATE_APPLYPLACE == updateType) {
                    applyPlaceItem.updateRightText(newSelect);
                    submitUserField(newSelect, updateType);

                } else if (UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR == updateType) {
                    graduationYearItem.updateRightText(newSelect);
                    submitUserField(newSelect, updateType);
                } else if (UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR == updateType) {
                    employmentYearItem.updateRightText(newSelect);
                    submitUserField(newSelect, updateType);
                } else if (UserInfoUpdateType.ON_UPDATE_AGE == updateType) {
                    ageItem.updateRightText(newSelect);
                    // An age choice is stored as a birthday. The row shows the age, but
                    // ageToBirthYear turns it into a full date that keeps the month, day and time
                    // of the known birthday, and that date is sent as ON_UPDATE_BIRTHDAY. parseInt
                    // expects age names to be plain numbers.
                    submitUserField(ageToBirthYear(Integer.parseInt(newSelect),
                            userInfo == null ? "" : userInfo.getBirthday()), UserInfoUpdateType.ON_UPDATE_BIRTHDAY);
                }
            }
        });
        completePicker.show();
    }

    /**
     * The span starts at index 9. In both prompts built by finish ("完善基础信息，再 +" and "完善考试信息，再 +")
     * that index is the "+" sign, so the plus and the credit after it are colored. With a credit
     * of 20, the 12-character text is colored from index 9 to 12.
     */
    private void showCompleteInfoDialog(String tips) {
        SpannableString spannableString = new SpannableString(tips);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFE513F"));
        spannableString.setSpan(foregroundColorSpan, 9, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        new CompleteInfoDialog(this, spannableString, new CompleteInfoDialog.OnActionListener() {
            @Override
            public void onConfirm() {

                // UserInfoActivity.super.finish() skips the overridden finish below, which could
                // show a prompt again instead of closing. Closing the dialog through onClose
                // leaves the screen open.
                UserInfoActivity.super.finish();
            }

            @Override
            public void onClose() {

            }
        }).show();

    }

    /**
     * 年龄转换为生日，保留原生日的月日时间
     *
     * @param age
     * @param old
     * @return
     */
    private String ageToBirthYear(int age, String old) {
        // Example: age 30 with an old birthday of yyyy-05-12 08:00:00 gives (current year −
        // 30)-05-12 08:00:00. With no old birthday, or one that does not parse with this pattern,
        // the result is that year with 01-01 00:00:00.
        int neetYear = Calendar.getInstance().get(Calendar.YEAR) - age;
        //没有原生日，取1-01出生时间
        if (TextUtils.isEmpty(old)) {
            return neetYear + "-" + "01" + "-" + "01" + " " + "00:00:00";

        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar date = Calendar.getInstance();
            try {
                // The pattern requires a time part. A birthday stored as yyyy-MM-dd alone throws
                // ParseException here and falls through to the 01-01 default.
                Date oldDate = sdf.parse(old);
                if (oldDate == null) {
                    return neetYear + "-" + "01" + "-" + "01" + " " + "00:00:00";
                }
                date.setTime(oldDate);
                date.set(Calendar.YEAR, neetYear);
                return sdf.format(date.getTime());
            } catch (ParseException e) {
                Logger.w(this, "ageToBirthYear: old birthday:%s is invalid!", old);
            }
        }
        //日期格式有问题，取1-01出生时间
        return neetYear + "-" + "01" + "-" + "01" + " " + "00:00:00";
    }

    /**
     * Null or non-numeric text, including an empty box, gives defaultValue. saveScores relies on
     * this to treat an empty box as 0.
     */
    private float parseFloatOrDefault(String str, float defaultValue) {
        if (str == null) return defaultValue;
        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException e) {
        }
        return defaultValue;
    }

    /**
     * The age is the current year minus the birth year; month and day are not compared.
     * DateFormat.parse ignores text after the matched prefix, so a birthday with a time part still
     * parses. Empty or unparseable input yields null.
     */
    private String birthdayToAge(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return null;
        }

        SimpleDateFormat called = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date boy = called.parse(birthday);
            Calendar male = Calendar.getInstance();
            int m = male.get(Calendar.YEAR);

            male.setTime(boy);
            int g = m - male.get(Calendar.YEAR);
            return String.valueOf(g);
        } catch (ParseException e) {
            Logger.e(this, "birthdayToAge: 生日格式错误", e);
            return null;
        }
    }

    /**
     * Hides the soft keyboard for the focused view and clears its focus. Clearing focus fires
     * onFocusChange with hasFocus false, which saves an edited exam or score box.
     */
    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            getCurrentFocus().clearFocus();
        }
    }

    /**
     * Requests all eight dictionary types in one call. btnClick true makes showDicList reopen the
     * pending dialog when the response arrives.
     */
    private void loadDictionaries(boolean btnClick) {
        int[] types = {1, 2, 3, 4, 5, 6, 7, 8};

        if (userInfoPresenter != null) {
            userInfoPresenter.loadDicList(types, btnClick);
        }

    }

    /**
     * Maps only the five wheel-based types to lists. Industry, professional and position lists are
     * read straight from dicMap in showEditDialog, and any other type yields null.
     */
    private ArrayList<UserInfoDicItemBean> getDicListByType(UserInfoUpdateType updateType) {
        if (dicMap == null)
            return null;
        if (UserInfoUpdateType.ON_UPDATE_EDUCATION == updateType) {
            return dicMap.getEduList();
        } else if (UserInfoUpdateType.ON_UPDATE_APPLYPLACE == updateType) {
            return dicMap.getApplayPlaceList();
        } else if (UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR == updateType) {
            return dicMap.getGraduateYearList();
        } else if (UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR == updateType) {
            return dicMap.getEmploymentYearList();
        } else if (UserInfoUpdateType.ON_UPDATE_AGE == updateType) {
            return dicMap.getAgeList();
        }

        return null;
    }

    /**
     * pendingUpdateType is recorded before the null check so that showDicList can retry this same
     * row once the dictionaries arrive. A second tap before then overwrites it.
     */
    private void showEditDialog(UserInfoUpdateType updateType) {
        pendingUpdateType = updateType;
        UserInfoDicListBean.UserAgentDicMapBean dicMap = this.dicMap;
        if (dicMap == null) {
            loadDictionaries(true);
            return;
        }

        if (updateType == UserInfoUpdateType.ON_UPDATE_APPLYPLACE) {
            showSelectDialog(UserInfoUpdateType.ON_UPDATE_APPLYPLACE, applyPlaceItem.getRightText());
        } else if (updateType == UserInfoUpdateType.ON_UPDATE_EDUCATION) {
            showSelectDialog(UserInfoUpdateType.ON_UPDATE_EDUCATION, educationItem.getRightText());
        } else if (updateType == UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR) {
            showSelectDialog(UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR, graduationYearItem.getRightText());

        } else if (updateType == UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR) {
            showSelectDialog(UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR, employmentYearItem.getRightText());
        } else if (updateType == UserInfoUpdateType.ON_UPDATE_AGE) {
            showSelectDialog(updateType, ageItem.getRightText());
        } else if (updateType == UserInfoUpdateType.ON_UPDATE_INDUSTRY) {
            // Industry, professional and position open a separate chooser with their dictionary
            // list. onActivityResult handles their request codes by reading the extra_select_name
            // extra.
            ChooseOccupationActivity.start(this, "5", dicMap != null ? dicMap.getInDustryList() : null);
        } else if (updateType == UserInfoUpdateType.ON_UPDATE_PROFESSIONAL) {
            ChooseOccupationActivity.start(this, "4", dicMap != null ? dicMap.getProfessionalList() : null);
        } else if (updateType == UserInfoUpdateType.ON_UPDATE_POSITION) {
            ChooseOccupationActivity.start(this, "6", dicMap != null ? dicMap.getPositionList() : null);
        }
    }

    @Override
    public void showUserInfoError(Throwable throwable) {
        // A ServerException shows the server's message, and any other failure shows a generic
        // retry toast. Both cases are logged.
        if (throwable instanceof ServerException)
            ToastUtils2.showToast(this, ((ServerException) throwable).getMessage());
        else
            ToastUtils2.showToast(this, "获取用户信息失败，请重试");
        Logger.e(this, "onGetUserInfoFailed", throwable);
    }

    @Override
    public void showUpdateError(Throwable throwable, boolean btnClick) {
        // Background saves, which pass btnClick false from focus loss, finish or onExamTaskShown,
        // fail without a toast.
        if (btnClick) {
            if (throwable instanceof ServerException) {
                ToastUtils2.showToast(this, ((ServerException) throwable).getMessage());
            } else {
                ToastUtils2.showFailToast(this, "修改失败");
            }
        }
    }

    /**
     * Only when isEduApp matches is the presenter asked to load integration tasks for the account
     * passport after a profile change.
     */
    private void syncPassportIfEdu() {
        if (isEduApp()) {
            userInfoPresenter.loadIntegrationTasks(AccountHelper.getInstance().getUser().getPassport());
        }
    }

    /**
     * value is the new value of whichever field updateType names, not only age. The
     * success toast appears only when btnClick is true. userInfo is kept in step with the saved
     * value.
     */
    @Override
    public void showUpdateSuccess(String value, UserInfoUpdateType updateType, boolean btnClick) {
        if (btnClick) {
            ToastUtils2.showSuccessToast(this, "修改成功");
        }
        if (userInfo != null) {
            if (UserInfoUpdateType.ON_UPDATE_SEX == updateType) {
                // Sex values come from the gender picker as "1" or "2" and are stored as an int.
                userInfo.sex = Integer.parseInt(value);
            } else if (UserInfoUpdateType.ON_UPDATE_BIRTHDAY == updateType) {
                userInfo.setBirthday(value);
            } else if (UserInfoUpdateType.ON_UPDATE_APPLYPLACE == updateType) {
                userInfo.applyPlace = value;
            } else if (UserInfoUpdateType.ON_UPDATE_EDUCATION == updateType) {
                userInfo.education = value;
            } else if (UserInfoUpdateType.ON_UPDATE_INDUSTRY == updateType) {
                userInfo.industry = value;
            } else if (UserInfoUpdateType.ON_UPDATE_PROFESSIONAL == updateType) {
                userInfo.professional = value;
            } else if (UserInfoUpdateType.ON_UPDATE_POSITION == updateType) {
                userInfo.position = value;
            } else if (UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR == updateType) {
                userInfo.graduationTime = value;
            } else if (UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR == updateType) {
                userInfo.yearOfEmployment = value;
            } else if (UserInfoUpdateType.ON_UPDATE_AGE == updateType) {
                userInfo.setBirthday(ageToBirthYear(Integer.parseInt(value), userInfo.getBirthday()));
            }
        }

        // Runs whether or not a profile has been loaded.
        syncPassportIfEdu();

    }

    /**
     * Text containing ".0" is parsed and shown as an integer, so "3.0" shows as "3". Other text,
     * such as "3.5", is shown unchanged, and empty or null text leaves the box as it was.
     */
    public void setScoreText(final EditText editText, String scoreText) {
        if (!TextUtils.isEmpty(scoreText)) {
            if (scoreText.indexOf(".0") != -1) {
                double d = Double.valueOf(scoreText);
                editText.setText(String.format("%d", (int) d));
            } else {
                editText.setText(String.format("%s", scoreText));
            }
        }
    }

    @Override
    public void showUserInfo(UserInfoResBean userInfo) {
        bindUserInfo(userInfo);
    }

    /**
     * The toast appears only when showProgress is true, but the failure is logged either way.
     */
    @Override
    public void showLoadError(Throwable throwable, boolean showProgress) {
        if (showProgress) {
            if (throwable instanceof ServerException)
                ToastUtils2.showToast(this, ((ServerException) throwable).getMessage());
            else
                ToastUtils2.showToast(this, "获取数据失败，请重试");
        }
        Logger.e(this, "onGetUserAgentDicListFailed", throwable);
    }

    @Override
    public void showDicList(UserInfoDicListBean result, boolean btnClick) {
        // A null response leaves dicMap unchanged. Otherwise dicMap is replaced, and only a
        // tap-started load with a known pending row reopens its dialog; showEditDialog then finds
        // a non-null dicMap and does not request again.
        if (result == null) {
            return;
        }
        dicMap = result.getUserAgentDicMap();
        if (btnClick) {
            if (pendingUpdateType != null && dicMap != null) {
                showEditDialog(pendingUpdateType);
            }
        }
    }

    /**
     * A null profile is ignored, and the previous one stays bound. The exam intention name comes
     * from local session state rather than the response and is stored into the bean. The account
     * user's email is replaced with the server value, which onActivityResult later reads back for
     * REQUEST_CODE_EMAIL.
     */
    private void bindUserInfo(UserInfoResBean userInfo) {
        if (userInfo == null) {
            return;
        }
        this.userInfo = userInfo;
        userInfo.examIntentionString = getExamIntentionString();
        nicknameItem.updateRightText(filterNickName(userInfo.uid, userInfo.nickName));
        sexItem.updateRightText(userInfo.getSexName());

        // The row shows an age in years derived from the birthday, not the date itself.
        ageItem.updateRightText(birthdayToAge(userInfo.getBirthday()));
        //邮箱
        com.lorlanex.android.account.util.AccountHelper.getInstance().getUser().setEmail(userInfo.email);
        emailItem.updateRightText(userInfo.email);
        applyPlaceItem.updateRightText(userInfo.applyPlace);
        //学历
        educationItem.updateRightText(userInfo.education);
        //专业
        professionalItem.updateRightText(userInfo.professional);
        //毕业时间
        graduationYearItem.updateRightText(userInfo.graduationTime);
        //所在行业
        industryItem.updateRightText(userInfo.industry);
        //岗位
        positionItem.updateRightText(userInfo.position);
        //学考意向内容填写
        examIntentionItem.updateRightText(userInfo.examIntentionString);
        //工作时间
        employmentYearItem.updateRightText(userInfo.yearOfEmployment);
        //所在地区
        cityItem.updateRightText(userInfo.getLocationCity());
        //个人介绍
        profileItem.updateRightText(userInfo.getProfile());
        //考试次数
        setScoreText(examTimesEdit, userInfo.getExamTimes());
        //最高分
        setScoreText(scoreMaxEdit, userInfo.getScoreMax());
        //最低分
        setScoreText(scoreMinEdit, userInfo.getScoreMin());
    }

    /**
     * Sends one field for the current account id and passport. Passing btnClick false keeps the
     * success and failure toasts hidden. submitUserField below makes the same call with btnClick
     * fixed to true.
     */
    private void saveUserField(String newData, UserInfoUpdateType userInfoUpdateType, boolean btnClick) {
        if (userInfoPresenter != null) {
            userInfoPresenter.updateUserInfo(AccountHelper.getInstance().getUser().getId(), AccountHelper.getInstance().getUser().getPassport(), newData, userInfoUpdateType, btnClick);
        }
    }

    private void submitUserField(String newData, UserInfoUpdateType userInfoUpdateType) {
        if (userInfoPresenter != null) {
            userInfoPresenter.updateUserInfo(AccountHelper.getInstance().getUser().getId(), AccountHelper.getInstance().getUser().getPassport(), newData, userInfoUpdateType, true);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The keyboard is hidden and focus cleared first, so an edited exam or score box is saved
        // before the tapped row's editor opens.
        hideKeyboard();
        if (v.getId() == R.id.item_avatar) {            //头像
            ChooseUserHeaderActivity.launch(this);
        } else if (v.getId() == R.id.item_nickname) {     //ON_UPDATE_NICKNAME 
            ChangeUserNickNameOrEmailActivity.start(this, true);
        } else if (v.getId() == R.id.item_sex) {     //ON_UPDATE_SEX
            showGenderPicker();
        } else if (v.getId() == R.id.item_age) {     //ON_UPDATE_AGE
            showEditDialog(UserInfoUpdateType.ON_UPDATE_AGE);
        } else if (v.getId() == R.id.item_email) {                              //ON_UPDATE_EMAIL
            ChangeUserNickNameOrEmailActivity.start(this, false);
        } else if (v.getId() == R.id.item_exam_intention) {                              // 学考意向
            LoginNavigator.startSelectExamIntention(this);
        } else if (v.getId() == R.id.item_apply_place) {                              //ON_UPDATE_APPLYPLACE
            showEditDialog(UserInfoUpdateType.ON_UPDATE_APPLYPLACE);
        } else if (v.getId() == R.id.item_education) {                             //ON_UPDATE_EDUCATION
            showEditDialog(UserInfoUpdateType.ON_UPDATE_EDUCATION);
        } else if (v.getId() == R.id.item_graduation_year) {                             //ON_UPDATE_GRADUATION_YEAR
            showEditDialog(UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR);
        } else if (v.getId() == R.id.item_industry) {                             //ON_UPDATE_INDUSTRY
            showEditDialog(UserInfoUpdateType.ON_UPDATE_INDUSTRY);
        } else if (v.getId() == R.id.item_professional) {                             //ON_UPDATE_PROFESSIONAL
            showEditDialog(UserInfoUpdateType.ON_UPDATE_PROFESSIONAL);
        } else if (v.getId() == R.id.item_employment_year) {                             //ON_UPDATE_EMPLOYMENT_YEAR
            showEditDialog(UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR);
        } else if (v.getId() == R.id.item_position) {                             //ON_UPDATE_POSITION
            showEditDialog(UserInfoUpdateType.ON_UPDATE_POSITION);
        } else if (v.getId() == R.id.item_city) {                                //所在地区
            // The city and profile editors receive the current row text as their starting value.
            UpdateCityActivity.launch(this, cityItem.getRightText());
        } else if (v.getId() == R.id.item_profile) {                                //个人介绍
            ChangeUserProfileActivity.start(this, profileItem.getRightText());
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored. The extra_select_name string is read once
        // for every request code and is used by industry, professional, position, city and
        // profile. Nickname, avatar and email instead read the new value from AccountHelper's
        // user.
        if (resultCode == RESULT_OK) {
            String cityName = "";
            if (data != null) {
                cityName = data.getStringExtra("extra_select_name");
            }
            switch (requestCode) {
                case REQUEST_CODE_NICKNAME:
                    // The nickname applies the same filtering as at startup, so a generated name
                    // shows as empty.
                    if (nicknameItem != null)
                        nicknameItem.updateRightText(filterNickName(AccountHelper.getInstance().getUser().getId(), AccountHelper.getInstance().getUser().getNickName()));

                    if (userInfo != null)
                        userInfo.nickName = AccountHelper.getInstance().getUser().getNickName();
                    syncPassportIfEdu();
                    break;
                case REQUEST_CODE_HEADER:
                    if (avatarItem != null)
                        avatarItem.loadAvatar();
                    if (userInfo != null)
                        userInfo.faceUrl = AccountHelper.getInstance().getUser().getFace();
                    syncPassportIfEdu();
                    break;
                // Industry, professional and position also submit the returned name with btnClick
                // true. City and profile only update local state here.
                case REQUEST_CODE_INDUSTRY:

                    if (industryItem != null)
                        industryItem.updateRightText(cityName);

                    submitUserField(cityName, UserInfoUpdateType.ON_UPDATE_INDUSTRY);
                    break;
                case REQUEST_CODE_PROFESSIONAL:

                    if (professionalItem != null)
                        professionalItem.updateRightText(cityName);

                    submitUserField(cityName, UserInfoUpdateType.ON_UPDATE_PROFESSIONAL);
                    break;
                case REQUEST_CODE_POSITION:

                    if (positionItem != null)
                        positionItem.updateRightText(cityName);

                    submitUserField(cityName, UserInfoUpdateType.ON_UPDATE_POSITION);
                    break;

                case REQUEST_CODE_CITY:

                    if (cityItem != null)
                        cityItem.updateRightText(cityName);
                    if (userInfo != null)
                        userInfo.setLocationCity(cityName);

                    syncPassportIfEdu();
                    break;
                case REQUEST_CODE_EMAIL:
                    if (emailItem != null)
                        emailItem.updateRightText(AccountHelper.getInstance().getUser().getEmail());
                    if (userInfo != null)
                        userInfo.email = AccountHelper.getInstance().getUser().getEmail();
                    break;
                case REQUEST_CODE_PROFILE:
                    if (profileItem != null)
                        profileItem.updateRightText(cityName);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        segmentedBar = findViewById(R.id.segmented_bar);
        scoreTipView = findViewById(R.id.tv_task_tip);
        avatarItem = (UserInfoItemLayout) findViewById(R.id.item_avatar);
        nicknameItem = (UserInfoItemLayout) findViewById(R.id.item_nickname);
        sexItem = (UserInfoItemLayout) findViewById(R.id.item_sex);
        ageItem = (UserInfoItemLayout) findViewById(R.id.item_age);
        emailItem = (UserInfoItemLayout) findViewById(R.id.item_email);
        examIntentionItem = (UserInfoItemLayout) findViewById(R.id.item_exam_intention);
        // In the app matched by isQtApp, the intention row is relabeled "兴趣品类".
        if (isQtApp()) {
            examIntentionItem.setLeftText("兴趣品类");
        }
        applyPlaceItem = (UserInfoItemLayout) findViewById(R.id.item_apply_place);
        educationItem = (UserInfoItemLayout) findViewById(R.id.item_education);
        professionalItem = (UserInfoItemLayout) findViewById(R.id.item_professional);
        graduationYearItem = (UserInfoItemLayout) findViewById(R.id.item_graduation_year);
        industryItem = (UserInfoItemLayout) findViewById(R.id.item_industry);
        employmentYearItem = (UserInfoItemLayout) findViewById(R.id.item_employment_year);
        positionItem = (UserInfoItemLayout) findViewById(R.id.item_position);
        cityItem = (UserInfoItemLayout) findViewById(R.id.item_city);
        profileItem = (UserInfoItemLayout) findViewById(R.id.item_profile);
        // The profile row is limited to one line of right-hand text.
        profileItem.setRightLines(1);

        examTimesEdit = (EditText) findViewById(R.id.edit_exam_times);
        scoreMinEdit = (EditText) findViewById(R.id.edit_score_min);
        scoreMaxEdit = (EditText) findViewById(R.id.edit_score_max);
        examTimesEdit.setOnFocusChangeListener(this);
        scoreMinEdit.setOnFocusChangeListener(this);
        scoreMaxEdit.setOnFocusChangeListener(this);

        // Both score boxes use the same rules: a second decimal point is rejected, and so is any
        // character typed after an existing point once a digit follows it.
        scoreMinEdit.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> filterScoreMin(source, start, end, dest, dstart, dend)});
        scoreMaxEdit.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> filterScoreMax(source, start, end, dest, dstart, dend)});

        avatarItem.setOnClickListener(this);
        nicknameItem.setOnClickListener(this);
        sexItem.setOnClickListener(this);
        ageItem.setOnClickListener(this);
        emailItem.setOnClickListener(this);
        examIntentionItem.setOnClickListener(this);
        applyPlaceItem.setOnClickListener(this);
        educationItem.setOnClickListener(this);
        professionalItem.setOnClickListener(this);
        graduationYearItem.setOnClickListener(this);
        industryItem.setOnClickListener(this);
        employmentYearItem.setOnClickListener(this);
        positionItem.setOnClickListener(this);
        cityItem.setOnClickListener(this);
        profileItem.setOnClickListener(this);

        // The task tip is a formatted string resource rendered as HTML, with "+25积分" as its
        // argument.
        TextView scoreTipView = findViewById(R.id.tv_task_tip);
        scoreTipView.setText(Html.fromHtml(getString(R.string.user_info_task_tip, "+25积分")));
        // This registration is matched by unregister in onDestroy. While the activity exists,
        // onEvent below receives EventMessage posts.
        EventBus.getDefault().register(this);

        // The presenter is built after every view is bound and is attached before any load,
        // because its callbacks write straight into those views.
        userInfoPresenter = new UserInfoEditPresenterImpl<>(IntegrationServiceFactory.getInstance().getIntegrationApi(),
                AccountRepositoryProvider.getInstance().getRepository(),
                isEduApp(),
                getProductType());
        userInfoPresenter.onAttach(this);
        // Dictionaries load with btnClick false, so no dialog opens, and the profile load follows.
        // The avatar and nickname are filled at once from cached account data until showUserInfo
        // rebinds them.
        loadDictionaries(false);
        userInfoPresenter.loadUserInfo(com.lorlanex.android.account.util.AccountHelper.getInstance().getUser().getPassport(),
                com.lorlanex.android.account.util.AccountHelper.getInstance().getUser().getId(), 0);

        avatarItem.loadAvatar();
        nicknameItem.updateRightText(filterNickName(com.lorlanex.android.account.util.AccountHelper.getInstance().getUser().getId(), com.lorlanex.android.account.util.AccountHelper.getInstance().getUser().getNickName()));

    }

    /**
     * Returns 2 for one specific package name and 5 for any other. The same package name makes
     * isEduApp true.
     */
    private int getProductType() {
        if (TextUtils.equals(getPackageName(), "com.zaltenex.newclass")) {
            return 2;
        }
        return 5;

    }

    @Override
    protected void onDestroy() {
        // Detaching the presenter and unregistering from EventBus pair with the attach and
        // register in onCreate.
        super.onDestroy();
        if (userInfoPresenter != null) {
            userInfoPresenter.onDetach();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only ON_CHANGE_SECOND_CATEGORY_ID is handled. The intention row and userInfo are refreshed
     * from session state, and other message types are ignored.
     */
    public void onEvent(EventMessage message) {
        switch (message.type) {
            case ON_CHANGE_SECOND_CATEGORY_ID:
                examIntentionItem.updateRightText(getExamIntentionString());
                if (userInfo != null)
                    userInfo.examIntentionString = getExamIntentionString();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Saves happen only when a box loses focus. The exam count is sent only if it differs from
        // userInfo, and userInfo is updated before the call, so a repeated focus loss sends
        // nothing. Without a loaded profile nothing is sent. Both score boxes go through
        // saveScores, which checks the two values together.
        if (!hasFocus) {
            final int id = v.getId();
            if (id == R.id.edit_exam_times) {
                if (userInfo != null && !examTimesEdit.getText().toString().equals(userInfo.getExamTimes())) {
                    userInfo.setExamTimes(examTimesEdit.getText().toString());
                    saveUserField(userInfo.getExamTimes(), UserInfoUpdateType.ON_EXAM_TIMES, false);
                }
            } else if (id == R.id.edit_score_min || id == R.id.edit_score_max) {
                saveScores();
            }
        }
    }

    private boolean isEduApp() {
        return "com.zaltenex.newclass".equals(getPackageName());
    }

    private boolean isQtApp() {
        return "com.lorlanex.android.qt".equals(getPackageName());
    }

    // 只允许一个小数点，小数点后最多一位
    private static CharSequence filterScoreMin(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning "" rejects the typed text, and null keeps it. With "12.5" in the box (point at
        // index 2, length 4), typing at index 4 is rejected. With "12.", one more digit is
        // accepted because length minus the point index is 1. Typing before the point is still
        // allowed.
        if (source.equals(".") && dest.toString().contains(".")) {
            return "";
        }

        if (dest.toString().contains(".")) {
            if ((dest.length() - dest.toString().indexOf(".")) > 1) {
                if (dstart > dest.toString().indexOf(".")) {
                    return "";
                }
            }
        }
        return null;
    }

    // 只允许一个小数点，小数点后最多一位
    private static CharSequence filterScoreMax(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Applies the same rules as filterScoreMin, in the same order.
        if (source.equals(".") && dest.toString().contains(".")) {
            return "";
        }

        if (dest.toString().contains(".")) {
            if ((dest.length() - dest.toString().indexOf(".")) > 1) {
                if (dstart > dest.toString().indexOf(".")) {
                    return "";
                }
            }
        }
        return null;
    }

    /**
     * Builds REQUIRED_COUNT segments with the same two colors. The first filledCount segments get
     * false as the third SegmentItem argument and the rest get true; for example, filledCount 2
     * gives false, false, then true for the remainder.
     */
    private void updateRequiredSegments(int filledCount) {
        int filledColor = Color.parseColor("#F96F6F");
        int emptyColor = Color.parseColor("#E5E5E5");
        ArrayList<SegmentItem> segments = new ArrayList<>();
        for (int index = 0; index < UserInfoResBean.REQUIRED_COUNT; index++) {
            segments.add(index < filledCount ? new SegmentItem(filledColor, emptyColor, false) : new SegmentItem(filledColor, emptyColor, true));
        }
        segmentedBar.setSegments(segments);
    }

    /**
     * Empty or non-numeric boxes count as 0. Scores are saved only if both are 0 or both are
     * non-zero: max "90" with min empty returns without saving, while two empty boxes save the
     * empty strings. Each score is sent without toasts, and only when its text differs from
     * userInfo, which is updated first.
     */
    private void saveScores() {
        float min;
        float max;
        String maxScore = scoreMaxEdit.getText().toString();
        String minScore = scoreMinEdit.getText().toString();

        max = parseFloatOrDefault(maxScore, 0);
        min = parseFloatOrDefault(minScore, 0);
        boolean zero = false; //是否同时为零
        if (max == 0 && min == 0) {
            zero = true;
        }

        boolean bothSet = max != 0 && min != 0; //是否都不为零，必须同为0或者都不为0

        if (!zero && !bothSet) {
            return;
        }

        if (userInfo == null) {
            return;
        }

        if (!maxScore.equals(userInfo.getScoreMax())) {
            userInfo.setScoreMax(maxScore);
            saveUserField(userInfo.getScoreMax(), UserInfoUpdateType.ON_SCORE_MAX, false);
        }

        if (!minScore.equals(userInfo.getScoreMin())) {
            userInfo.setScoreMin(minScore);
            saveUserField(userInfo.getScoreMin(), UserInfoUpdateType.ON_SCORE_MIN, false);
        }
    }

    @Override
    public void finish() {
        // The screen closes normally only when both the basic and the exam tip count as shown,
        // either from the presenter in this session or from AccountUtil. A focused score or exam
        // box is saved first, since no focus-loss save will run once the activity finishes.
        boolean basicProfileTask = userInfoPresenter.isBasicTaskShown() || AccountUtil.hasShownBasicInfoTip(this);
        if (basicProfileTask && (userInfoPresenter.isExamTaskShown() || AccountUtil.hasShownExamInfoTip(this))) {
            if (scoreMaxEdit.isFocused() || scoreMinEdit.isFocused()) {
                saveScores();
            } else if (examTimesEdit.isFocused()) {
                saveUserField(examTimesEdit.getText().toString(), UserInfoUpdateType.ON_EXAM_TIMES, false);
            }
            super.finish();
        } else {
            // Otherwise the basic tip comes first: it is marked shown through AccountUtil and its
            // prompt is displayed. A later back press then marks and shows the exam tip. Both
            // prompts append basicTaskCredit, and the activity stays open until the dialog's
            // confirm calls super.finish.
            String tips;
            if (!basicProfileTask) {
                AccountUtil.setBasicInfoTipShown(this);
                tips = "完善基础信息，再 +";
            } else {
                AccountUtil.setExamInfoTipShown(this);
                tips = "完善考试信息，再 +";
            }
            showCompleteInfoDialog(tips + userInfoPresenter.basicTaskCredit);
            if (scoreMaxEdit.isFocused() || scoreMinEdit.isFocused() || examTimesEdit.isFocused()) {
                hideKeyboard();
            }
        }
    }

    @Override
    public void showTaskCredit(int credit) {
        // The 7-character prefix "恭喜！积分 +" puts "+" at index 6, so the span colors the plus and
        // the credit; for credit 25 it covers "+25".
        SpannableString spannableString = new SpannableString("恭喜！积分 +" + credit);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFE513F")), 6, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        new MessageDialog(this, spannableString).show();
    }

    @Override
    public TextView getBasicTaskView() {
        // The task label views are looked up by id on each call, not cached.
        return findViewById(R.id.tv_basic_task);
    }

    @Override
    public TextView getExamTaskView() {
        return findViewById(R.id.tv_exam_task);
    }

    @Override
    public void onExamTaskShown() {
        // When a loaded profile reports complete exam info, the current apply place is resubmitted
        // as an ON_UPDATE_APPLYPLACE update with btnClick false. Without a profile, nothing
        // happens.
        if (userInfo == null) return;
        if (userInfo.isApplyExamInfoComplete()) {
            if (userInfoPresenter != null) {
                userInfoPresenter.updateUserInfo(com.lorlanex.android.account.util.AccountHelper.getInstance().getUser().getId(), com.lorlanex.android.account.util.AccountHelper.getInstance().getUser().getPassport(),
                        userInfo.applyPlace, UserInfoUpdateType.ON_UPDATE_APPLYPLACE, false);
            }
        }
    }

}

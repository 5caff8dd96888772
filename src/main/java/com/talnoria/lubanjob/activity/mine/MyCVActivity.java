/*
 * Shows and edits the signed-in user's résumé. onCreate binds the views and fills the avatar, name
 * and signature from the User in the launching intent. It then calls loadCvInfo, which posts the
 * stored token to api/cv/list and copies the returned MyCVInfo into cvInfo and the form. Taps on
 * the sex, age and graduation-year rows open pickers whose results go to the Cv*PickerListener
 * classes, and each picker starts at the value its row's text shows. The confirm button writes the
 * form back into that same cvInfo and posts it to api/cv/saveOrUpdateCv.
 */
package com.talnoria.lubanjob.activity.mine;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.JsonUtils;
import app.picker.widget.config.PickerConfig;
import app.picker.widget.view.DateTimePicker;
import app.picker.widget.view.OptionsPicker;
import app.base.BaseActivity;
import app.http.ApiClient;
import app.http.HttpCallback;
import app.listener.mine.CvYearPickerListener;
import app.listener.mine.AgePickerBinder;
import app.listener.mine.SexPickerBinder;
import app.listener.mine.CvAgePickerListener;
import app.listener.mine.CvHeaderListener;
import app.listener.mine.CvSaveListener;
import app.listener.mine.CvSexPickerListener;
import app.listener.mine.TimePickerBinder;
import app.util.SharedPrefs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talnoria.lubanjob.R;
import com.talnoria.lubanjob.entity.MyCVInfo;
import com.talnoria.lubanjob.entity.User;
import com.talnoria.lubanjob.view.HeaderView;
import com.talnoria.lubanjob.view.RoundImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简历
 * 
 */
public class MyCVActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Read once in onCreate. Only its avatar, name and signature are used, to fill the header.
     */
    public User user;

    public HeaderView headerView;

    //头像
    public RoundImageView avatarView;

    //个人资料
    public TextView nameView, profileView;

    //输入框
    public EditText nameEdit, schoolEdit, workEdit, selfEvaluationEdit;
    //选择框
    public LinearLayout sexLayout, ageLayout, yearLayout;

    //提交按钮
    public TextView confirmButton;

    //选择文字
    public TextView sexView, ageView, yearView;

    //年龄选择
    public OptionsPicker agePicker;
    /**
     * Rebuilt on every age tap as the strings "18" to "80", so the index of an age is age minus
     * 18.
     */
    public List<String> ageList = new ArrayList<>();


    //年选择
    public DateTimePicker yearPicker;

    //性别选择
    public OptionsPicker sexPicker;
    /**
     * Cleared and refilled with the two options on every sex tap, so repeated taps never stack
     * duplicate entries.
     */
    public List<String> sexList = new ArrayList<>();

    /**
     * Starts as an empty object so that confirm has something to fill even before loadCvInfo
     * answers. A successful load replaces it with the parsed server copy.
     */
    public MyCVInfo cvInfo = new MyCVInfo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycv);

        // The launching intent must carry a Serializable User under "userInfo", because the header
        // below reads from it.
        user = (User) getIntent().getExtras().getSerializable("userInfo");

        headerView = findViewById(R.id.headView);
        //头像
        avatarView = findViewById(R.id.riv_head);
        //个人资料
        nameView = findViewById(R.id.tv_name);
        profileView = findViewById(R.id.tv_prifile);
        //输入框
        nameEdit = findViewById(R.id.et_name);
        sexLayout = findViewById(R.id.ll_sex);
        ageLayout = findViewById(R.id.ll_age);
        yearLayout = findViewById(R.id.ll_year);


        schoolEdit = findViewById(R.id.et_schoolname);
        workEdit = findViewById(R.id.et_work);
        selfEvaluationEdit = findViewById(R.id.et_myself);

        //提交按钮
        confirmButton = findViewById(R.id.tv_confirm);

        sexView = findViewById(R.id.tv_sex);
        ageView = findViewById(R.id.tv_age);
        yearView = findViewById(R.id.tv_year);

        sexLayout.setOnClickListener(this);
        ageLayout.setOnClickListener(this);
        yearLayout.setOnClickListener(this);

        confirmButton.setOnClickListener(this);

        headerView.setOnButtonClickListener(new CvHeaderListener(this));

        // The request is asynchronous, so the header is filled below before the CV fields arrive.
        loadCvInfo();

        //初始化个人资料信息
        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_head_moren);

        // If the avatar cannot be loaded, the default head drawable is shown instead.
        Glide.with(this)
                .load(user.getAvatar())
                .apply(options)
                .into(avatarView);

        nameView.setText(user.getUserName());
        profileView.setText(user.getUserSignature());


    }

    @Override
    public void onClick(View v) {
        // The keyboard is dismissed first so it does not stay over a picker or the form after any
        // of these taps.
        hideKeyboard();
        switch (v.getId()){
            case R.id.ll_sex:
                // The starting option is derived from the row's current text: "男" gives index 0,
                // and anything else gives index 1. That includes empty text, so an unset row opens
                // on "女".
                int sex = 0;
                String tempSex = sexView.getText().toString();
                if (!tempSex.equals("男")){
                    sex = 1;
                }
                sexList.clear();
                sexList.add("男");
                sexList.add("女");

                //性別選擇回調事件
                CvSexPickerListener sexPickerListener = new CvSexPickerListener(this);

                PickerConfig sexConfig = new PickerConfig(1);
                sexConfig.context = MyCVActivity.this;
                sexConfig.optionsSelectListener = sexPickerListener;
                sexConfig.layoutRes = R.layout.pickerview_custom_options;
                sexConfig.customListener = new SexPickerBinder(this);
                sexConfig.isDialog = false;
                sexConfig.cancelable = true;
                sexConfig.backgroundColor = Color.parseColor("#ffffff");
                // Must match the order in which sexList is filled below: index 0 is "男" and index
                // 1 is "女".
                sexConfig.selectedOption = sex;

                sexPicker = new OptionsPicker<>(sexConfig);
                sexPicker.setOptions(sexList);
                sexPicker.show();
                break;
            case R.id.ll_age:
                //填充年龄数据
                ageList.clear();
                // The bounds 18 inclusive and 81 exclusive give 63 entries.
                for (int i=18; i<81; i++){
                    ageList.add(""+i);
                }

                int age = 0;
                String tempAge = ageView.getText().toString();
                if (!tempAge.equals("")){
                    // Maps the shown age to its list index, for example "25" gives 25 − 18 = 7,
                    // which is the entry "25". Empty text keeps index 0, which is "18". Any
                    // non-empty text must parse as an integer here.
                    age = Integer.valueOf(ageView.getText().toString()) - 18;
                }

                //年龄选择回调事件
                CvAgePickerListener agePickerListener = new CvAgePickerListener(this);

                PickerConfig ageConfig = new PickerConfig(1);
                ageConfig.context = MyCVActivity.this;
                ageConfig.optionsSelectListener = agePickerListener;
                ageConfig.layoutRes = R.layout.pickerview_custom_options;
                ageConfig.customListener = new AgePickerBinder(this);
                ageConfig.isDialog = false;
                ageConfig.cancelable = true;
                ageConfig.backgroundColor = Color.parseColor("#ffffff");
                ageConfig.selectedOption = age;
                agePicker = new OptionsPicker<>(ageConfig);
                agePicker.setOptions(ageList);
                agePicker.show();
                break;
            case R.id.ll_year:
                // 选中、起始和结束日期
                Calendar initCal = Calendar.getInstance();
                Calendar startCal = Calendar.getInstance();
                Calendar endCal = Calendar.getInstance();
                String tempYear = yearView.getText().toString();
                if (!tempYear.equals("")){
                    int nowYear = Integer.valueOf(yearView.getText().toString());
                    // Calendar months are zero-based, so month 1 sets February. Only the year
                    // value is later read from yearView and saved.
                    initCal.set(nowYear, 1, 1);
                }
                // The selectable range runs from 1949 up to the current year, read anew on each
                // tap.
                startCal.set(1949, 1, 1);
                endCal.set(Calendar.getInstance().get(Calendar.YEAR), 1, 1);

                PickerConfig yearConfig = new PickerConfig(2);
                yearConfig.context = MyCVActivity.this;
                yearConfig.timeSelectListener = new CvYearPickerListener(this);
                yearConfig.layoutRes = R.layout.pickerview_custom_time;
                yearConfig.customListener = new TimePickerBinder(this);
                // Only the first of the six field flags is on. The labels below are still set for
                // every field.
                yearConfig.fieldTypes = new boolean[]{true, false, false, false, false, false};
                yearConfig.yearLabel = "";
                yearConfig.monthLabel = "月";
                yearConfig.dayLabel = "日";
                yearConfig.hourLabel = "时";
                yearConfig.minuteLabel = "分";
                yearConfig.secondLabel = "秒";
                yearConfig.centerLabel = false;
                yearConfig.selectedDate = initCal;
                yearConfig.startDate = startCal;
                yearConfig.endDate = endCal;
                yearPicker = new DateTimePicker(yearConfig);
                yearPicker.show();
                break;
            //提交
            case R.id.tv_confirm:
                if (!nameEdit.getText().toString().equals("")){
                    cvInfo.setUserName(nameEdit.getText().toString());
                }
                cvInfo.setUserGender(sexView.getText().toString());
                cvInfo.setUserAge(ageView.getText().toString());

                cvInfo.setEducationGraduationYear(yearView.getText().toString());
                if (!schoolEdit.getText().toString().equals("")){
                    cvInfo.setEducationSchool(schoolEdit.getText().toString());
                }
                if (!workEdit.getText().toString().equals("")){
                    cvInfo.setWorkExperience(workEdit.getText().toString());
                }
                if (!selfEvaluationEdit.getText().toString().equals("")){
                    cvInfo.setSelfEvaluation(selfEvaluationEdit.getText().toString());
                }
                // The token is read again just before sending, so the saved value at confirm time
                // is used rather than the one captured at load.
                cvInfo.setToken(SharedPrefs.getInstance().getToken());
                ApiClient.getInstance().post(MyCVActivity.this,
                        "api/cv/saveOrUpdateCv", cvInfo,
                        new CvSaveListener(this));
                break;
            default:
                break;

        }
    }

    /**
     * All three return the inherited activity field and differ only in name.
     */
    public static Activity getOwnerActivity(MyCVActivity activity) {
        return activity.activity;
    }

    public static Activity getHostActivity(MyCVActivity activity) {
        return activity.activity;
    }

    public static Activity getContextActivity(MyCVActivity activity) {
        return activity.activity;
    }

    /**
     * The three message helpers each forward to the inherited showToast. They differ only in name.
     */
    public static void showAlert(MyCVActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showMessage(MyCVActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showNotice(MyCVActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * Fetches the saved CV and spreads it over the form. The callback replaces cvInfo and then
     * writes the views, which assumes it runs where views may be touched.
     */
    public void loadCvInfo() {
        String token = SharedPrefs.getInstance().getToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);

        ApiClient.getInstance().post(MyCVActivity.this,
                "api/cv/list", params,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // The payload sits under the "result" key of the response JSON. The
                            // token is put back on the parsed copy, so a later save sends the same
                            // token that fetched it.
                            String resultData = JsonUtils.getString(result, "result");
                            cvInfo = JsonUtils.parseObject(resultData, MyCVInfo.class);
                            cvInfo.setToken(token);

                            // Name and school become hints, while work and self-evaluation become
                            // editable text. So on confirm the last two are resent as shown, and
                            // the first two only if the user typed something.
                            nameEdit.setHint(cvInfo.getUserName());
                            // The null checks keep the rows' current text when the server has no
                            // value for a field.
                            if (cvInfo.getUserGender() != null) {
                                sexView.setText(cvInfo.getUserGender());
                            }
                            if (cvInfo.getUserAge() != null) {
                                ageView.setText(cvInfo.getUserAge());
                            }
                            if (cvInfo.getEducationGraduationYear() != null) {
                                yearView.setText(cvInfo.getEducationGraduationYear());
                            }

                            schoolEdit.setHint(cvInfo.getEducationSchool());
                            workEdit.setText(cvInfo.getWorkExperience());
                            selfEvaluationEdit.setText(cvInfo.getSelfEvaluation());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete(String result) {

                    }

                    @Override
                    public void onError(String errorCode, String errorInfo) {

                    }
                });
    }

}

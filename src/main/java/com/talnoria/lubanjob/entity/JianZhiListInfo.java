/*
 * Holds one job listing as public string fields, and is Serializable so it can be passed whole
 * between components. Most getters return the stored string as is. Several instead turn a status
 * code into a display label: favorite, job time, signup status, sex and wage type map "1" (and for
 * sex also "2") to fixed Chinese text, and the score getter parses to an int. Setters store raw
 * codes, so a value set and then read back through these getters comes out as a label, not the
 * code.
 */
package com.talnoria.lubanjob.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class JianZhiListInfo implements Serializable {
    /**
     * Wage and amount bounds are kept as unparsed strings; nothing in this class checks that min
     * is below max.
     */
    public String amountmax;
    public String amountmin;
    public String choice;
    public String companyImage;
    public String companyName;
    public String companyProfile;
    public String companyQq;
    public String companyWx;
    public String coordinate;
    public String createTime;
    public String favorite;
    public String id;
    public String jobcategory;
    public String jobdescribe;
    public String jobsite;
    public String jobtime;
    public String jobtype;
    public String name;
    public String score;
    public String sex;
    public String signup;
    public String signupStatus;
    public String userRead;
    public String wagemax;
    public String wagemin;
    public String wagetype;
    public String worktime;

    public String getAmountmax() {
        return amountmax;
    }

    public String getAmountmin() {
        return amountmin;
    }

    public String getChoice() {
        return choice;
    }

    public String getCompanyImage() {
        return companyImage;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyProfile() {
        return companyProfile;
    }

    public String getCompanyQq() {
        return companyQq;
    }

    public String getCompanyWx() {
        return companyWx;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns a label, not the raw code: "1" gives the favorited label and anything else the
     * tap-to-favorite label. A null or empty field is first overwritten with "2", so this getter
     * changes state, and a later read of the public field sees "2" instead of null.
     */
    public String getFavorite() {
        if(TextUtils.isEmpty(favorite))
            favorite="2";
        if(favorite.equals("1")){
            return "已收藏";
        }else{
            return "点击收藏";
        }
    }

    public String getId() {
        return id;
    }

    public String getJobcategory() {
        return jobcategory;
    }

    public String getJobdescribe() {
        return jobdescribe;
    }

    public String getJobsite() {
        return jobsite;
    }

    /**
     * Same pattern as getFavorite: null or empty is stored back as "2", then "1" reads as the
     * long-term label and every other value as the short-term label.
     */
    public String getJobtime() {
        if(TextUtils.isEmpty(jobtime))
            jobtime="2";
        if(jobtime.equals("1")){
            return "长期";
        }else{
            return "短期";
        }
    }

    public String getJobtype() {
        return jobtype;
    }

    public String getName() {
        return name;
    }

    /**
     * Parses the stored score string. Null, empty or non-numeric text such as "4.5" makes parseInt
     * throw; that is caught, logged and turned into 5, while "3" returns 3.
     */
    public int getScore() {
        try {
            return Integer.parseInt(score);
        }catch (Exception ex){
            ex.printStackTrace();
            return 5;
        }
    }

    /**
     * "1" and "2" map to the two gender labels. Any other value, or none, shows the no-preference
     * label.
     */
    public String getSex() {
        if("1".equals(sex)){
            return "男";
        }else if("2".equals(sex)){
            return "女";
        }else {
            return "男女不限";
        }
    }

    public String getSignup() {
        return signup;
    }

    /**
     * Null or empty is stored back as "2" before the check. Only "1" gives the signed-up label and
     * any other value the sign-up-now label, so a caller cannot tell "2" from "0" through this
     * getter.
     */
    public String getSignupStatus() {
        if(TextUtils.isEmpty(signupStatus))
            signupStatus="2";
        if(signupStatus.equals("1")){
            return "已报名";
        }else {
            return "立即报名";
        }
    }

    public String getUserRead() {
        return userRead;
    }

    public String getWagemax() {
        return wagemax;
    }

    public String getWagemin() {
        return wagemin;
    }

    /**
     * Only "1" gives the daily-pay label. Every other value, or none, gives the monthly-pay label.
     */
    public String getWagetype() {
        if("1".equals(wagetype))
            return "日结";
        else
            return "月结";
    }

    public String getWorktime() {
        return worktime;
    }

    public void setAmountmax(String amountmax) {
        this.amountmax = amountmax;
    }

    public void setAmountmin(String amountmin) {
        this.amountmin = amountmin;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public void setCompanyImage(String companyImage) {
        this.companyImage = companyImage;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyProfile(String companyProfile) {
        this.companyProfile = companyProfile;
    }

    public void setCompanyQq(String companyQq) {
        this.companyQq = companyQq;
    }

    public void setCompanyWx(String companyWx) {
        this.companyWx = companyWx;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Stores the raw code; getFavorite reads it back as a label.
     */
    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJobcategory(String jobcategory) {
        this.jobcategory = jobcategory;
    }

    public void setJobdescribe(String jobdescribe) {
        this.jobdescribe = jobdescribe;
    }

    public void setJobsite(String jobsite) {
        this.jobsite = jobsite;
    }

    public void setJobtime(String jobtime) {
        this.jobtime = jobtime;
    }

    public void setJobtype(String jobtype) {
        this.jobtype = jobtype;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Takes the score as text; getScore does the int conversion and the fallback to 5.
     */
    public void setScore(String score) {
        this.score = score;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignup(String signup) {
        this.signup = signup;
    }

    public void setSignupStatus(String signupStatus) {
        this.signupStatus = signupStatus;
    }

    public void setUserRead(String userRead) {
        this.userRead = userRead;
    }

    public void setWagemax(String wagemax) {
        this.wagemax = wagemax;
    }

    public void setWagemin(String wagemin) {
        this.wagemin = wagemin;
    }

    public void setWagetype(String wagetype) {
        this.wagetype = wagetype;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }
}

/*
 * Holds one résumé record as plain string fields with matching getters and setters. No accessor
 * checks or converts a value, so age and graduation year stay unparsed text and any field may be
 * null.
 */
package com.talnoria.lubanjob.entity;

public class MyCVInfo {
    /**
     * Fields are public, so callers can bypass the accessors; both routes reach the same storage.
     */
    public String id;
    public String educationGraduationYear;
    public String educationSchool;
    public String selfEvaluation;
    public String token;
    /**
     * Age is kept as text, so numeric checks and ordering belong to callers.
     */
    public String userAge;
    /**
     * Gender is stored raw; unlike the listing entity, no getter here maps it to a label.
     */
    public String userGender;
    public String userName;
    public String workExperience;

    public void setEducationGraduationYear(String educationGraduationYear) {
        this.educationGraduationYear = educationGraduationYear;
    }

    public void setEducationSchool(String educationSchool) {
        this.educationSchool = educationSchool;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelfEvaluation(String selfEvaluation) {
        this.selfEvaluation = selfEvaluation;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWorkExperience(String workExperience) {
        this.workExperience = workExperience;
    }

    public String getEducationGraduationYear() {
        return educationGraduationYear;
    }

    public String getEducationSchool() {
        return educationSchool;
    }

    public String getId() {
        return id;
    }

    public String getSelfEvaluation() {
        return selfEvaluation;
    }

    public String getToken() {
        return token;
    }

    public String getUserAge() {
        return userAge;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserName() {
        return userName;
    }

    public String getWorkExperience() {
        return workExperience;
    }
}

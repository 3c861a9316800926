package com.syletor.renyan.g.common;

/**
 * Mutable holder for a user's name, avatar URL, gender and phone. Each field stays null until it
 * is set.
 */
public class UserInfo {
    private String name;
    private String avatarUrl;
    private Gender gender;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public enum Gender {
        MALE, FEMALE
    }
}

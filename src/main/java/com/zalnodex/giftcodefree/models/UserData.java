/*
 * User profile and auth record holding ids, two token fields, a push token, contact details, gold
 * and diamond balances, a status code and a message. Gold and diamond are stored as Strings. Each
 * has an int setter that converts with String.valueOf and a String setter that stores the value
 * unchanged, so the getters always return a String whichever setter wrote it.
 */
package com.zalnodex.giftcodefree.Models;

public class UserData {
    private String user_id;
    private String name;
    /**
     * id_token and token are separate fields with separate accessors; setting one does not change
     * the other.
     */
    private String id_token;
    private String email;
    /**
     * Because the balance is a String, arithmetic needs parsing first. For example, setGold(250)
     * stores "250", while a null or non-numeric value makes Integer.parseInt throw.
     */
    private String gold;
    private String diamond;
    private String photo_url;
    /**
     * Primitive int, so it reads 0 until setStatus assigns a value.
     */
    private int status;
    private String message;
    private String token;
    private String push_token;
    private String country;

    public String getCountry() {
        return country;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getEmail() {
        return email;
    }

    public String getGold() {
        return gold;
    }

    public String getId_token() {
        return id_token;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getPhoto_url() {
        return photo_url;
    }
    public String getPush_token() {
        return push_token;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * An int argument picks this overload, which converts the number to text, so setDiamond(12)
     * stores "12".
     */
    public void setDiamond(int diamond) {
        this.diamond = String.valueOf(diamond);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Stores the given text unchanged, including null or non-numeric strings, unlike the int
     * overload below.
     */
    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }
    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * String overload; keeps the argument exactly as given, with no check that it is numeric.
     */
    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setGold(int gold) {
        this.gold = String.valueOf(gold);
    }
}

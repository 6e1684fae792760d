/*
 * Rates a password's strength as a string code "0", "2", "3" or "4", checking the rules in order
 * after all whitespace is stripped.
 */
package com.obbetro.college.utils;

public class CheckPswMeter {
    private String password;
    private String pwdStrength;
    public CheckPswMeter(String password){
        // Because whitespace is removed first, "ab c" is rated as "abc".
        this.password=password.replaceAll("\\s","");
    }

    public String lowerQuest(){
        //   纯数字或纯小写字母（例如：888888、aaaaaa）

        if((password.matches("^[0-9]+$"))||(password.matches("^[a-z]+$"))){
            pwdStrength="0";
            return pwdStrength;
        }
        //   5位以下的字母/数字组合
        if(password.matches("^[A-Za-z0-9]{1,5}")){
            pwdStrength="2";
            return pwdStrength;
        }
        //   6-16位的字母/数字组合
        if(password.matches("^[A-Za-z0-9]{6,16}")){
            pwdStrength="3";
            return pwdStrength;
        }
        //   其他情况（含符号或超过16位）
        pwdStrength="4";
        return pwdStrength;
    }
}

/*
 * Each constructor fixes the state: the error form stores phone and code error values and sets
 * isDataValid false, while the boolean form sets both errors to null. Either error getter may
 * therefore return null.
 */
package com.calvoza.doctor.model;

/**
 * Data validation state of the login form.
 */
public class LoginFormState {
    private Integer phoneError;
    private Integer codeError;
    private boolean isDataValid;

    public LoginFormState(Integer phoneError,Integer codeError) {
        this.phoneError = phoneError;
        this.codeError = codeError;
        this.isDataValid = false;
    }

    public LoginFormState(boolean isDataValid) {
        this.phoneError = null;
        this.codeError = null;
        this.isDataValid = isDataValid;
    }

    public Integer getPhoneError() {
        return phoneError;
    }

    public Integer getCodeError(){return  codeError;}

    public boolean isDataValid() {
        return isDataValid;
    }
}

/*
 * Static helpers that insert a separator into a string, counting from its right end.
 */
package com.rallatia.liommadar.Setting;

public class SplitText {

    /**
     * For example, "1234567" becomes "1,234,567". Each fourth character from the right triggers a
     * comma and resets the counter to 1. An empty input returns "".
     */
    public static String GetOKPrice(String Input){
        String Output="";
        int Counter=0;
        for (int i=Input.length()-1;i>=0;i--){
            Counter+=1;
            if (Counter==4) {
                Output=","+Output;
                Counter=1;
            }
            Output=Input.charAt(i)+Output;

        }

        return Output;
    }

    /**
     * Passing count 4 gives groups of three, matching GetOKPrice with Spliter in place of the
     * comma.
     */
    public static String SplitTextCustom(String Input,String Spliter,int count) {

        String Output="";
        int Counter=0;
        for (int i=Input.length()-1;i>=0;i--){
            Counter+=1;
            if (Counter==count) {
                Output=Spliter+Output;
                Counter=1;
            }
            Output=Input.charAt(i)+Output;

        }

        return Output;

    }

}

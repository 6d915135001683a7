package com.pritenix.reportlib;

import java.util.HashMap;

/**
 * The text fields and the files (part name to path) of one upload.
 */
public class ParamBuilder {
    private HashMap<String, String> paramString;
    private HashMap<String, String> paramFile;

    public ParamBuilder(HashMap<String, String> param, HashMap<String, String> file){
        paramString = param;
        paramFile = file;
    }

    public HashMap<String, String> getParamString(){
        return paramString;
    }

    public HashMap<String, String> getParamFile(){
        return paramFile;
    }
}

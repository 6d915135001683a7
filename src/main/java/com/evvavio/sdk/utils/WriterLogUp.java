/*
 * Collects a text trail of SDK events in one static buffer and sends it as a log. recordData
 * appends a label for a known event code, then the current time and a "\n\t" separator.
 * restartSBulder replaces the buffer with a new one that starts with the device IMEI. uploadLog
 * posts the buffer through ReQueenApi, and entries keep piling up across uploads until
 * restartSBulder is called.
 */
package com.evvavio.sdk.utils;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.utils.phone.PhoneInfoUtil;
import com.evvavio.sdk.verify.ReQueenApi;

public class WriterLogUp {

    public static final int INIT = 3279;

    public static final int RES = 52466;
    public static final int ENTER = 52467;
    public static final int EXIT = 52468;
    public static final int EXIT_STOP = 52469;
    public static final int PAY = 52470;
    public static final int OTHER = 52471;

    public static final int LOGIN = 3265;

    /**
     * Shared by every caller, including the static restartSBulder, so all writes go to the same
     * trail.
     */
    private static StringBuilder _sBuilder = new StringBuilder();
    private static WriterLogUp writLogUp;

    public static WriterLogUp getInstance(){
        if (writLogUp == null){
            writLogUp = new WriterLogUp();
        }
        return writLogUp;
    }

    /**
     * 记录数据
     * @param code
     * @return
     */
    public boolean recordData(int code){
        return recordData(code, "");
    }

    /**
     * 记录数据
     * @param code
     * @param info
     * @return
     */
    public boolean recordData(int code,String info){
        // A code not listed here adds no label, only the timestamp. For example, recordData(PAY,
        // "6") appends "PAY+6+", then the time.
        switch (code) {
            case RES:
                _sBuilder.append("RES+");
                break;
            case INIT:
                _sBuilder.append("INIT+");
                break;
            case LOGIN:
                _sBuilder.append("LOGIN+");
                break;
            case ENTER:
                _sBuilder.append("ENTER+");
                break;
            case EXIT:
                _sBuilder.append("EXIT+");
                break;
            case EXIT_STOP:
                _sBuilder.append("EXIT STOP+");
                break;
            case PAY:
                _sBuilder.append("PAY+"+info+"+");
                break;
            case OTHER:
                _sBuilder.append("OTHER+");
                break;
        }
        _sBuilder.append(TimeCalcUtils.getInstance().getNowTime() + "\n\t");
        return false;
    }

    /**
     * 清空记录数据
     * @return
     */
    public static boolean restartSBulder(){
        // Discards everything recorded so far, so the IMEI becomes the first line of the next
        // upload.
        _sBuilder = new StringBuilder();
        _sBuilder.append(PhoneInfoUtil.getIMEI(YHSDK.getInstance().getContext()));
        _sBuilder.append("\n\t");
        return false;
    }

    /**
     * 上传日志
     * @param uri
     */
    public void uploadLog(String uri){
        YHLogger.getInstance().d("is on:"+_sBuilder.toString());
        ReQueenApi.writeLogRequest("Game transformation:\t\n"+_sBuilder.toString());
    }

}

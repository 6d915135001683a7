/*
 * Routes a game purchase either to a simulated pay dialog or, when YHSDK reports pay support,
 * through an OrderTask whose onPay callback hands the parameters to the loaded pay plugin. init
 * must run first to load the plugin through PluginFactory; isSupport, the real branch of pay, and
 * onCallback all stop while it is null. The class is a lazily created singleton. Its static
 * OrderTask is replaced by executePayTast on every payment, so each request gets a fresh task
 * wired back to this instance. Results chosen in the simulated dialog go straight to
 * YHSDK.onResult.
 */
package com.evvavio.sdk.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.evvavio.sdk.IPay;
import com.evvavio.sdk.PluginFactory;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.pay.OrderTask;
import com.evvavio.sdk.utils.WriterLogUp;

public class EvvaVioPay implements OrderTask.OnPay {
	private static EvvaVioPay instance;
	/**
	 * Holds the task for the most recent payment request; executePayTast overwrites it on each
	 * call.
	 */
	private static OrderTask orderTasks;
    private IPay payPlugin;
    private EvvaVioPay() {}

    /**
     * Creates the single instance on first call. The OrderTask made here is replaced by
     * executePayTast before it is ever executed.
     */
    public static EvvaVioPay getInstance() {
    	if (instance == null) {
            instance = new EvvaVioPay();
            orderTasks = new OrderTask();
        }
		return instance;
    }
    
    /**
     * Builds a fresh OrderTask for each request and starts it with the pay parameters. Exceptions
     * thrown while starting it are logged with their message instead of reaching the caller.
     */
    public void executePayTast(YHPayParams params) {
    	orderTasks=new OrderTask();
    	try{
			YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioPay pay()获取订单-----------");
	    	// The listener must be set before execute so the task can call back onPay once the
	    	// order is obtained.
	    	orderTasks.setOnPays(this);
	    	orderTasks.execute(params);
	    }catch (Exception e){
	    	YHLogger.getInstance().setTesting(4086,4, "# "+e.getMessage());
	    }
    }

    /**
     * Init the pay plugin, you can execute this method in application or activity
     */
    public void init() {
        // Loads the pay plugin from PluginFactory. If this yields null, isSupport returns false
        // and the plugin paths in pay and onCallback return early.
        payPlugin = (IPay) PluginFactory.getInstance().initPlugin(2);
    }
    
    /**
     * Determines if the method is supported 
     * 
     * @return true Indicates that the method is supported
     */
    public boolean isSupport(String method) {
    	// With no plugin loaded, no method counts as supported.
    	if (this.payPlugin == null) {
    		return false;
    	}
    	YHLogger.getInstance().d("EvvaVioPay method %s:" + method);
    	return this.payPlugin.isSupportMethod(method);
    }
    
    /**
     * User Custom Pay spi.开发者SDK支付入口
     * 
     * @param data
     *            the pay parameters
     */
    public void pay(final YHPayParams data) {
    	// Records a pay event first, so one is logged even when the request later stops for lack
    	// of a plugin.
    	WriterLogUp.getInstance().recordData(WriterLogUp.PAY);
    	YHLogger.getInstance().d("EvvaVioPay is %s:"+YHSDK.getInstance().isPaySupport("pay"));
    	YHLogger.getInstance().d(
        		   "getBuyNum-->"+data.getBuyNum()+
        		"/getCoinNum-->"+data.getCoinNum()+
        		"/getExtension-->"+data.getExtension()+
        		"/getPrice-->"+data.getPrice()+
        		"/getProductDesc-->"+data.getProductDesc()+
        		"/getProductId-->"+data.getProductId()+
        		"/getProductName-->"+data.getProductName()+
        		"/getRoleId-->"+data.getRoleId()+
        		"/getRoleName-->"+data.getRoleName()+
        		"/getRoleLevel-->"+data.getRoleLevel()+
        		"/getServerName-->"+data.getServerName()+
        		"/getServerId-->"+data.getServerId()+
        		"/getVip-->"+data.getVip());

    	// When YHSDK does not report "pay" as supported, a test dialog lets the tester choose the
    	// outcome by hand. Otherwise the real order flow runs.
    	if (!YHSDK.getInstance().isPaySupport("pay")) {
    		/*----------------------------------第三方测试代码开始-----------------------------------*/
    		YHLogger.getInstance().d("-----------user pay()-----------");
    		YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioPay pay()-----------");
    		AlertDialog.Builder builder = new AlertDialog.Builder(YHSDK.getInstance().getContext());
			builder.setTitle("测试支付");
			builder.setMessage("支付测试：请直接选择支付结果。");
			builder.setCancelable(true);
			builder.setPositiveButton("确定支付",
					new DialogInterface.OnClickListener() {
						/**
						 * 按钮点击监听
						 * 
						 * @param dialog
						 * @param which
						 */
						public void onClick(DialogInterface dialog, int which) {
							// Confirming reports result code 10 with a summary of quantity, coin
							// amount, price, product and role/server fields, and shows the same
							// text in a toast.
							YHSDK.getInstance().onResult(10, "支付成功，具体支付信息如下："+
                    		"购买数量："+data.getBuyNum()+
                    		"；购买元宝数量："+data.getCoinNum()+
                    		"；支付金额："+data.getPrice()+
                    		"；产品描述："+data.getProductDesc()+
                    		"；产品id："+data.getProductId()+
                    		"；产品名称："+data.getProductName()+
                    		"；角色id："+data.getRoleId()+
                    		"；角色名称："+data.getRoleName()+
                    		"；区服名称："+data.getServerName()+
                    		"；区服id："+data.getServerId());
							Toast.makeText(YHSDK.getInstance().getContext(), "支付成功，具体支付信息如下："+
                    		"购买数量："+data.getBuyNum()+
                    		"；购买元宝数量："+data.getCoinNum()+
                    		"；支付金额："+data.getPrice()+
                    		"；产品描述："+data.getProductDesc()+
                    		"；产品id："+data.getProductId()+
                    		"；产品名称："+data.getProductName()+
                    		"；角色id："+data.getRoleId()+
                    		"；角色名称："+data.getRoleName()+
                    		"；区服名称："+data.getServerName()+
                    		"；区服id："+data.getServerId(), Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}

					});
			builder.setNeutralButton("取消支付",
					new DialogInterface.OnClickListener() {
						/**
						 * 按钮点击监听
						 * 
						 * @param dialog
						 * @param which
						 */
						public void onClick(DialogInterface dialog, int which) {
							// Cancelling reports result code 11 and shows a failure toast.
							// Dismissing the dialog by the back key reports nothing, because it is
							// cancelable and has no cancel listener.
							YHSDK.getInstance().onResult(11, "支付失败");
							Toast.makeText(YHSDK.getInstance().getContext(), "支付失败", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					});
			builder.show();// 对话框点击事件通过按钮监听来完成，该方法没有通过这个关闭对话框。
    		/*----------------------------------第三方测试代码结束-----------------------------------*/
    	}else{
			// The real path needs the plugin. Without it the call returns after only a debug log,
			// and no result is reported.
			if (this.payPlugin == null) {
				YHLogger.getInstance().d("-----------this.payPlugin == null -----------");
				return;
			}
			YHLogger.getInstance().d("-----------user pay()-----------");
			YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioPay pay()-----------");
			try{
				// The path runs getOrderID, then executePayTast, then OrderTask, then onPay, and
				// finally payPlugin.pay. Failures are written both to the upload log and to the
				// error log.
				getOrderID(data);
			}catch (Exception e){
				WriterLogUp.getInstance().recordData(WriterLogUp.PAY, "error-"+e.getMessage());
				YHLogger.getInstance().e("error: "+e.getMessage());
			}
    	}
    	
    }
    /**
     * @param toastStr text shown when no pay plugin is available
     * @param data the pay parameters
     */
	public void onCallback(String toastStr,YHPayParams data) {
		// Does the same as the real branch of pay but skips the YHSDK support check. When no
		// plugin is loaded it shows toastStr as a long toast instead of returning silently.
		WriterLogUp.getInstance().recordData(WriterLogUp.PAY);
		YHLogger.getInstance().d("EvvaVioPay is %s:"+YHSDK.getInstance().isPaySupport("pay"));
		if (this.payPlugin == null) {
			YHLogger.getInstance().d("-----------this.payPlugin == null -----------");
			// Concatenating with an empty string turns a null toastStr into the text "null" rather
			// than passing null to the toast.
			Toast.makeText(YHSDK.getInstance().getContext(), ""+toastStr, Toast.LENGTH_LONG).show();
			return;
		}
		YHLogger.getInstance().d("-----------user pay()-----------");
		YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioPay pay()-----------");
		try{
			getOrderID(data);
		}catch (Exception e){
			WriterLogUp.getInstance().recordData(WriterLogUp.PAY, "error-"+e.getMessage());
			YHLogger.getInstance().e("error: "+e.getMessage());
		}
	}

	/**
	 * Only delegates to executePayTast, so an order is requested for every call.
	 */
	private void getOrderID(YHPayParams data){
		executePayTast(data);
	}
	
	/**
	 * Callback from OrderTask once an order exists. Both callers check that payPlugin is non-null
	 * before starting the task.
	 */
	@Override
	public void onPay(YHPayParams params) {
		payPlugin.pay(params);
	}
}

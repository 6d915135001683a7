/*
 * Fronts the user plugin for login, account switching, account center, logout, exit and role-data
 * reporting. Most entry points first ask YHSDK whether a method is supported. When it is not,
 * login, switchLogin and exit show test dialogs that feed results back through YHSDK. When it is,
 * they forward to the plugin loaded by init and do nothing if that plugin is null. YHSDK.isLogin
 * is set by the test login and gates the test account switch. submitExtraData first reports
 * through EvvaVioSubmitExtra or ReQueenApi, depending on the data type, and only then passes the
 * data to the plugin.
 */
package com.evvavio.sdk.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.evvavio.sdk.IUser;
import com.evvavio.sdk.PluginFactory;
import com.evvavio.sdk.UserExtraData;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.utils.WriterLogUp;
import com.evvavio.sdk.utils.record.RecordGameTime;
import com.evvavio.sdk.verify.ReQueenApi;
import com.evvavio.sdk.verify.EvvaVioSubmitExtra;

public class EvvaVioUser {
	private static EvvaVioUser instance;
	  /**
	    * The user plugin. 
	    */
	  private IUser userPlugin;
	  private EvvaVioUser() {}
	/**
	   * Init the user plugin, you can execute this method in Application.onCreate()or
	   * Activity.onCreate()
	   */
	  public void init() {
	    // Loads the user plugin. If it is null, the forwarding branches below return without
	    // effect.
	    userPlugin = (IUser)PluginFactory.getInstance().initPlugin(1);
	  }
	  
	  public static EvvaVioUser getInstance() {
			if (instance == null) {
				instance = new EvvaVioUser();
			}
			return instance;
		}
	 /**
	   * Determines if the method is supported 
	   * 
	   * @return true Indicates that the method is supported
	   */
	  public boolean isSupport(String method) {
		  // Asks the plugin itself; YHSDK.isUserSupport is a separate check used by the entry
		  // points.
		  return userPlugin == null ? false : userPlugin.isSupportMethod(method);
	  }

	  /**
	   * User Login.第三方SDK登陆入口
	   */
	  public void login() {
		  YHLogger.getInstance().d("-----------login()-----------");
		    // The test branch shows an input dialog with a prefilled account. Confirming reports
		    // the trimmed text as the login result.
		    if (!YHSDK.getInstance().isUserSupport("login")) {
		    	/*----------------------------------第三方测试代码开始-----------------------------------*/
			    YHLogger.getInstance().d("-----------user login()-----------");
			    YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioUser login()-----------");
				final EditText mEditText = new EditText(YHSDK.getInstance().getContext());
				mEditText.setText("testToken54");
				AlertDialog.Builder builder = new AlertDialog.Builder(YHSDK
						.getInstance().getContext());
				builder.setTitle("登录");
				builder.setMessage("请输入账号");
				builder.setView(mEditText);
				builder.setCancelable(true);
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							/**
							 * 按钮点击监听
							 * 
							 * @param dialog
							 * @param which
							 */
							public void onClick(DialogInterface dialog, int which) {
								String account = mEditText.getText().toString().trim();
								// The account goes to onLoginResult before the success result code
								// 4 is reported and the login flag is set.
								YHSDK.getInstance().onLoginResult(account);
								YHSDK.getInstance().onResult(4, "登录成功");
								// switchLogin's test branch reads this flag and refuses to switch
								// while it is false.
								YHSDK.isLogin = true;
								dialog.dismiss();
							}

						});
				builder.setNeutralButton("取消",
						new DialogInterface.OnClickListener() {
							/**
							 * 按钮点击监听
							 * 
							 * @param dialog
							 * @param which
							 */
							public void onClick(DialogInterface dialog, int which) {
								// Cancelling reports code 5 and leaves YHSDK.isLogin unchanged.
								YHSDK.getInstance().onResult(5, "登录失败");
								dialog.dismiss();
							}
						});
				builder.show();// 对话框点击事件通过按钮监听来完成，该方法没有通过这个关闭对话框。
		    	/*----------------------------------第三方测试代码结束-----------------------------------*/
		    }else{
			    // The plugin path returns silently when no plugin is loaded, so no login record is
			    // written either.
			    if (this.userPlugin == null) {
			    	return;
			    }
			    YHLogger.getInstance().d("-----------user login()-----------");
			    YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioUser login()-----------");
			    this.userPlugin.login();
			    // The login record is written only on the plugin path, after the plugin call
			    // returns.
			    WriterLogUp.getInstance().recordData(WriterLogUp.LOGIN);
		    }
	  }
	  
	  	
	    /**
		   * User custom Login.custom登陆入口
		   */
		  public void login(String customData) {
			    // Unlike login(), there is no test dialog: the call is dropped when login is
			    // unsupported or when no plugin is loaded.
			    YHLogger.getInstance().d("-----------login(String customData)-----------");
			    if (!YHSDK.getInstance().isUserSupport("login")) {
					return;
			    }
			    if (this.userPlugin == null) {
			    	return;
			    }
			    YHLogger.getInstance().d("-----------user login()-----------");
			    YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioUser login()-----------");
			    this.userPlugin.loginCustom(customData);
		  }

	  /**
	   * Switch Login.第三方SDK切换账号入口
	   */
	  public void switchLogin() {
		    if (!YHSDK.getInstance().isUserSupport("switchLogin")) {
		      // The test switch requires a prior test login. Otherwise the user sees only a toast
		      // asking them to log in first.
		      if (!YHSDK.isLogin) {
                Toast.makeText(YHSDK.getInstance().getContext(), "切换账号前请先登录", Toast.LENGTH_SHORT).show();
              } else {
                YHLogger.getInstance().d("-----------user switchLogin()-----------");
                YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioUser switchLogin()-----------");
                final EditText mEditText = new EditText(YHSDK.getInstance().getContext());
				mEditText.setText("yinhugame");
				AlertDialog.Builder builder = new AlertDialog.Builder(YHSDK.getInstance().getContext());
				builder.setTitle("退出游戏界面，进行切换账号");
				builder.setMessage("请输入新的账号");
				builder.setView(mEditText);
				builder.setCancelable(true);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					/**
					 * 按钮点击监听
					 * 
					 * @param dialog
					 * @param which
					 */
					public void onClick(DialogInterface dialog, int which) {
						String account = mEditText.getText().toString().trim();
						// The new account goes to onSwitchAccount, then code 4 is reported, the
						// same code as a login success.
						YHSDK.getInstance().onSwitchAccount(account);
						YHSDK.getInstance().onResult(4, "切换成功");
						dialog.dismiss();
					}
				});
				builder.setNeutralButton("取消",
						new DialogInterface.OnClickListener() {
							/**
							 * 按钮点击监听
							 * 
							 * @param dialog
							 * @param which
							 */
							public void onClick(DialogInterface dialog, int which) {
								YHSDK.getInstance().onResult(5, "切换失败");
								dialog.dismiss();
							}
						});
				builder.show();// 对话框点击事件通过按钮监听来完成，该方法没有通过这个关闭对话框。
              }
		    } else if (this.userPlugin != null) {
		      YHLogger.getInstance().d("-----------user switchLogin()-----------");
		      YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioUser switchLogin()-----------");
		      this.userPlugin.switchLogin();
		    }

	  }
	    /**
	     * User Account Center.用户中心
	     */
	    public void showAccountCenter() {
	      // There is no test fallback here; an unsupported call does nothing.
	      if (YHSDK.getInstance().isUserSupport("showAccountCenter")) {
	    	  if (this.userPlugin == null) {
			    return;
			  }
	    	  YHLogger.getInstance().d("-----------user showAccountCenter()-----------");
	    	  YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioUser showAccountCenter()-----------");
	    	  this.userPlugin.showAccountCenter();
	      }
	  }

	  /**
	   * User Yhuser.Logout.用户登出
	   */
	  public void logout() {
		  // Logout only reaches the plugin. YHSDK.isLogin is not cleared here.
		  if (YHSDK.getInstance().isUserSupport("logout")) {
		    if (this.userPlugin == null) {
				return;
			}
		    YHLogger.getInstance().d("-----------user logout()-----------");
		    YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioUser logout()-----------");
		    this.userPlugin.logout();
		  }

	  }
	  /**
	   * Activity on exit.
	   */
	   public void exitGameOnExits() {
	    YHLogger.getInstance().d("SupportExitGameOnExit--->" + YHSDK.getInstance().isUserSupport("exitGameOnExit"));
	    // Two checks apply: YHSDK must support the method, then the plugin itself is asked through
	    // isUserSupport. If the plugin lacks the method, the quit is reported and the activity
	    // finished directly.
	    if (YHSDK.getInstance().isUserSupport("exitGameOnExit")) {
	      YHLogger.getInstance().d("-----------user exitGameOnExits()-----------");
	      YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioUser exitGameOnExits()-----------");
	      try{
	      // isUserSupport returns false for a null plugin, so userPlugin is non-null inside this
	      // branch.
	      if(isUserSupport("exitGameOnExit"))
	      {
	    	  this.userPlugin.exitGameOnExit();
	      }else{
	    	  YHSDK.getInstance().onSureQuitResult();
	    	  YHSDK.getInstance().getContext().finish();
	      }
	      }catch (Exception e) {
	    	  e.printStackTrace();
	    	  YHLogger.getInstance().e("----上报数据错误----");
	    	  // Failures are only logged. After an exception the activity stays open, and the quit
	    	  // result may not have been reported.
	    	  YHLogger.getInstance().setTesting(4086, 3, "--上报数据错误:--\n"+e.getMessage());
	          
	      }
	     }
	   }
	    /**
		   * Submit extra userData.
		   * 开发者SDK角色信息上报
		   * @param extraData the role data to report
		   */
		public void submitExtraData(UserExtraData extraData) {
			YHLogger.getInstance().d("-----------user submitExtraData()-----------");
	  		YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioUser submitExtraData()-----------");
  		try{
			// Type 4 goes to ReQueenApi.levelRequest. Every other type goes to
			// EvvaVioSubmitExtra.submitExtraY, and types 3 and 5 also update RecordGameTime.
			if (extraData.getDataType() != 4) {
  				EvvaVioSubmitExtra.submitExtraY(extraData.getDataType(), extraData);
  				if (extraData.getDataType() == 3) {
  					YHLogger.getInstance().i("UPDATE SUC .TYPE_ENTER_GAME.");
  					// Opening the time record comes before the lookup with argument 1. For type 5,
  					// goEnds likewise comes before the lookup with argument 3.
  					RecordGameTime.openByTime();
  					RecordGameTime.selectDataByLastEnd(1);
  				}else if (extraData.getDataType() == 5) {
  					YHLogger.getInstance().i("UPDATE SUC .TYPE_EXIT_GAME.");
  					RecordGameTime.goEnds();
  					RecordGameTime.selectDataByLastEnd(3);
				}else if (extraData.getDataType() == 1) {
					YHLogger.getInstance().i("UPDATE SUC .TYPE_SELECT_SERVER.");
				}else if (extraData.getDataType() == 2) {
					YHLogger.getInstance().i("UPDATE SUC .TYPE_CREATE_ROLE.");
				}
			}else{
				YHLogger.getInstance().i("UPDATE SUC .TYPE_LEVEL_UP.");
				ReQueenApi.levelRequest(extraData);
			}
			    // The plugin gets the data after the SDK-side reporting, whatever the type. An
			    // exception above skips this step, and a missing plugin is only logged.
			    if (this.userPlugin != null) {
			    	this.userPlugin.submitExtraData(extraData);
			    }else{
			    	YHLogger.getInstance().e(".please say teacher.");
			    }
  		}catch (Exception e) {
	    	  // A null extraData throws at getDataType and ends here, so nothing is reported
	    	  // anywhere.
	    	  YHLogger.getInstance().e("----上报数据错误----");
	    	  YHLogger.getInstance().setTesting(4086, 3, "--上报数据错误:--\n"+e.getMessage());
	          
	      }
		}
		  /**
		   * Yhuser exit.
		   */
		   public void exit(){
			    // The test branch shows a confirm dialog. Cancelling reports onCancelQuitResult
			    // and keeps the game running.
			    if (!YHSDK.getInstance().isUserSupport("exit")) {
			    	YHLogger.getInstance().d("-----------user exit()111-----------");
			    	YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioUser exit()-----------");
			    	AlertDialog.Builder builder = new AlertDialog.Builder(YHSDK.getInstance().getContext());
					builder.setTitle("模拟退出框，实际效果会很漂亮");
					builder.setMessage("确定退出游戏吗？");
					builder.setCancelable(true);
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						/**
						 * 按钮点击监听
						 * 
						 * @param dialog
						 * @param which
						 */
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Confirming reports the quit before finishing the activity.
							// System.exit(0) then ends the whole process, so anything queued after
							// finish does not run.
							YHSDK.getInstance().onSureQuitResult();
							 YHSDK.getInstance().getContext().finish();
							 System.exit(0);
						}
					});
					builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
						/**
						 * 按钮点击监听
						 * 
						 * @param dialog
						 * @param which
						 */
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							YHSDK.getInstance().onCancelQuitResult();
						}
					});
					builder.show();
			    }else if (this.userPlugin != null) {
			    	YHLogger.getInstance().d("-----------user exit()222-----------");
			    	YHLogger.getInstance().setTesting(4086, 3, "-----------EvvaVioUser exit()-----------");
			    	this.userPlugin.exit();
			    }
		   }
		/**
		 * Goes through the singleton, which is this same object when the method is called on the
		 * instance, and so reflects the plugin's support rather than YHSDK's.
		 */
		public boolean isUserSupport(String method){
			return EvvaVioUser.getInstance().isSupport(method); 
		}
}

/*
 * Connects the game's YHSDK layer to the com.quicksdk library: it reads channel parameters, starts
 * the library on the UI thread, and registers notifiers that turn library callbacks into YHSDK
 * result codes and login, switch-account and quit callbacks. A single state field, compared by
 * enum ordinal, gates the calls. login() needs at least StateInited and otherwise starts init and
 * sets loginAfterInit, and pay() needs StateLogined. The notifiers move the state forward or back,
 * and after a successful init a background thread sends a device activation request.
 */
package com.evvavio.sdk;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.evvavio.sdk.ui.GameExitDialog;
import com.evvavio.sdk.utils.EvvaVioHttpUtils;
import com.evvavio.sdk.utils.phone.PhoneInfoUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickYhSDK {

	// 状态枚举
	enum SDKState {
		/**
		 * login() and pay() compare ordinals, so the constants must stay in stage order; inserting
		 * one between them shifts both checks.
		 */
		StateDefault, StateIniting, StateInited, StateLogin, StateLogined
	}

	/**
	 * Written by initSDK, login and the notifier callbacks; read by login and pay to decide
	 * whether a call may go ahead.
	 */
	private SDKState state = SDKState.StateDefault;// 状态
	/**
	 * Set when login() arrives before init has succeeded; the init success notifier clears it and
	 * calls login() once.
	 */
	private boolean loginAfterInit = false;// 初始化后自动login
	/**
	 * Copied into the static YHLogger.DEBUG_MODES each time initSDK runs.
	 */
	private boolean DEBUG_MODES = false;
	
	/**
	 * True until parseSDKParams overwrites it; it is handed to the library before Sdk.init is
	 * called.
	 */
	private boolean isLandscape = true;
	/**
	 * productCode and productKey come from SDKParams and are passed to Sdk.init.
	 */
	private String productCode;
	private String productKey;

	/**
	 * The JVM creates INSTANCE once, when the holder class is first initialized, so every
	 * getInstance call returns the same object.
	 */
	public static class QuickYhSDKInstance {
		private static final QuickYhSDK INSTANCE = new QuickYhSDK();
	}

	public static QuickYhSDK getInstance() {
		return QuickYhSDKInstance.INSTANCE;
	}

	/**
	 * Parsing must come first because initSDK reads the fields it fills.
	 */
	public void initSDK(SDKParams sdkParams) {
		//解析参数
		parseSDKParams(sdkParams);
		//初始化sdk
		initSDK();
	}
	
	/**
	 * Overwrites all four fields, so a later call replaces every earlier value.
	 */
	public void parseSDKParams(SDKParams sdkParams) {
		 DEBUG_MODES = sdkParams.getBoolean("QK_DEBUG_MODES");
		 isLandscape = sdkParams.getBoolean("QK_isLandscape");
		 productCode = sdkParams.getString("QK_productCode");
		 productKey = sdkParams.getString("QK_productKey");
	}

	/**
	 * 初始化SDK
	 */
	private void initSDK() {
		Log.e("gamesdk", "DEBUG_MODES==" + DEBUG_MODES);
		if (DEBUG_MODES) {
			YHLogger.DEBUG_MODES = true;
		} else {
			YHLogger.DEBUG_MODES = false;
		}
		YHLogger.getInstance().setTesting(4086, 1, "initSDK()");
		// StateIniting is still below StateInited, so a login() made during init calls initSDK
		// again.
		state = SDKState.StateIniting;
		YHLogger.getInstance().i("initSDK()");

		try {
			// Without a context no library init is posted and no init notifier can fire, so the
			// state stays StateIniting.
			if (YHSDK.getInstance().getContext() != null) {
				// When called off the UI thread the runnable is queued, so an exception inside it
				// does not reach the catch below.
				YHSDK.getInstance().getContext().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 设置屏幕朝向
						QuickSDK.getInstance().setIsLandScape(isLandscape);

						// Notifiers are registered before Sdk.init so the init result has a
						// listener when it arrives.
						initQkNotifiers();
						// 初始化操作
						Sdk.getInstance().init(YHSDK.getInstance().getContext(), productCode, productKey);

						Sdk.getInstance().onCreate(YHSDK.getInstance().getContext());
					}
				});
			}

			// 将Activity生命周期转发给SDK
			YHSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

				@Override
				public void onCreate() {
					super.onCreate();
					YHLogger.getInstance().e("-quicksdk-onCreate()");
				}

				@Override
				public void onStart() {
					super.onStart();
					YHLogger.getInstance().i("activity==" + YHSDK.getInstance().getContext());
					// Only onStart guards the library call; an exception in the other forwards
					// propagates to the caller.
					try {
						Sdk.getInstance().onStart(YHSDK.getInstance().getContext());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onRestart() {
					super.onRestart();
					Sdk.getInstance().onRestart(YHSDK.getInstance().getContext());
				}

				@Override
				public void onPause() {
					super.onPause();
					Sdk.getInstance().onPause(YHSDK.getInstance().getContext());
				}

				@Override
				public void onResume() {
					super.onResume();
					Sdk.getInstance().onResume(YHSDK.getInstance().getContext());
				}

				@Override
				public void onStop() {
					super.onStop();
					Sdk.getInstance().onStop(YHSDK.getInstance().getContext());
				}

				@Override
				public void onDestroy() {
					super.onDestroy();
					Sdk.getInstance().onDestroy(YHSDK.getInstance().getContext());
				}

				@Override
				public void onActivityResult(int requestCode, int resultCode, Intent data) {
					super.onActivityResult(requestCode, resultCode, data);
					Sdk.getInstance().onActivityResult(YHSDK.getInstance().getContext(), requestCode, resultCode, data);
				}

			});

		} catch (Exception e) {
			// Resets to StateDefault so the next login() starts a fresh init, and reports code 2
			// with the init-failure message.
			e.printStackTrace();
			state = SDKState.StateDefault;
			YHSDK.getInstance().onResult(2, "初始化失败");
			YHLogger.getInstance().setTesting(4086, 4, "初始化失败=>" + e.getMessage());
		}
	}

	/**
	 * 登录
	 */
	public void login() {
		// StateDefault (0) and StateIniting (1) are below StateInited (2) and trigger init;
		// StateLogin (3) and StateLogined (4) pass, so login() while logged in asks the library to
		// log in again.
		if (state.ordinal() < SDKState.StateInited.ordinal()) {
			loginAfterInit = true;
			// 若没有初始化，则初始化
			initSDK();
		} else if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())) {
			// The network is checked only once init has finished; before that, init is started
			// regardless.
			YHSDK.getInstance().onResult(0, "The network now is unavailable");
		} else {
			// 直接登录
			try {
				// Set before the login is posted; the login notifier later moves it to
				// StateLogined or back to StateInited.
				state = SDKState.StateLogin;
				YHSDK.getInstance().getContext().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						User.getInstance().login(YHSDK.getInstance().getContext());
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
				// A failure to post rolls the state back so login() can be tried again.
				state = SDKState.StateInited;
				Log.e("gamesdk", "-----login-------" + e.getMessage());
				YHSDK.getInstance().onResult(5, e.getMessage() + "Login onError...");
			}
		}
	}

	/**
	 * 充值
	 * 
	 * @param payParams
	 */
	public void pay(YHPayParams payParams) {
		// Only StateLogined (4) passes; a login still in progress (StateLogin, 3) is refused the
		// same way as no init.
		if (state.ordinal() < SDKState.StateLogined.ordinal()) {
			YHSDK.getInstance().onResult(2, "The sdk is not inited.");
		} else if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())) {
			YHSDK.getInstance().onResult(0, "The network now is unavailable");
		} else {
			try {
				
				YHLogger.getInstance().d("getVip--->"+payParams.getVip());
				
				// The VIP value is only logged; the role is sent with VIP level and balance fixed
				// at "0".
				GameRoleInfo myRole = new GameRoleInfo();// 游戏角色信息
				myRole.setServerID(payParams.getServerId());
				myRole.setServerName(payParams.getServerName());
				myRole.setGameRoleName(payParams.getRoleName());
				myRole.setGameRoleID(payParams.getRoleId()); // 设置角色ID
				// The numeric level is turned into a string, e.g. 12 becomes "12".
				myRole.setGameUserLevel(String.valueOf(payParams.getRoleLevel()));
				myRole.setVipLevel("0");
				myRole.setGameBalance("0"); // 用户余额
				myRole.setPartyName("");

				OrderInfo order = new OrderInfo();
				order.setCpOrderID(payParams.getOrderID());
				order.setGoodsName(payParams.getProductName());
				// The order is always one item, with the amount taken unchanged from the price.
				order.setCount(1);
				order.setAmount(payParams.getPrice());
				order.setGoodsID(payParams.getProductId());
				order.setExtrasParams(payParams.getExtension());// 设置额外信息
				
				// 充值接口
				Payment.getInstance().pay(YHSDK.getInstance().getContext(), order, myRole);
			} catch (Exception e) {
				e.printStackTrace();
				// Exceptions use code 11, the same code the pay failure and cancel notifiers send.
				YHSDK.getInstance().onResult(11, e.getMessage() + "--pay error");
			}
		}
	}

	/**
	 * 创角调用接口
	 * 
	 * @param userExtraData
	 */
	public void submitExtraData(UserExtraData userExtraData) {
		// A null argument is ignored without any result callback, and no state check is made.
		if (userExtraData != null) {
			try {
				GameRoleInfo gameRoleInfo = new GameRoleInfo();
				gameRoleInfo.setServerID(String.valueOf(userExtraData.getServerID())); // 区服ID
				gameRoleInfo.setServerName(userExtraData.getServerName());
				gameRoleInfo.setGameRoleName(userExtraData.getRoleName()); // 角色名
				gameRoleInfo.setGameRoleID(userExtraData.getRoleID()); // 角色ID
				gameRoleInfo.setGameUserLevel(userExtraData.getRoleLevel()); // 角色等级
				gameRoleInfo.setVipLevel("0"); // VIP等级
				gameRoleInfo.setGameBalance(String.valueOf(userExtraData.getMoneyNum()));
				gameRoleInfo.setGameUserLevel(userExtraData.getRoleLevel());
				gameRoleInfo.setPartyName("");
				// Seconds since the epoch, by integer division: 1234567 ms becomes "1234".
				gameRoleInfo.setRoleCreateTime(String.valueOf((System.currentTimeMillis() / 1000))); // 创建角色的时间
				// The role ID is also used as the party ID and the party role ID below.
				gameRoleInfo.setPartyId(userExtraData.getRoleID());
				gameRoleInfo.setGameRoleGender("");
				gameRoleInfo.setGameRolePower("");
				gameRoleInfo.setPartyRoleId(userExtraData.getRoleID());
				gameRoleInfo.setPartyRoleName(userExtraData.getRoleName());
				gameRoleInfo.setProfessionId("");
				gameRoleInfo.setProfession("");
				gameRoleInfo.setFriendlist("无");
				// The flag is passed as true on every call, so every submission is reported as a
				// new role.
				User.getInstance().setGameRoleInfo(YHSDK.getInstance().getContext(), gameRoleInfo, true);// 新角色就为true
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 切换帐号
	 */
	public void switchLogin() {
		// Only asks the library to log out; the logout notifier then calls onSwitchAccount and
		// resets the state, and no login starts here.
		if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())) {
			YHSDK.getInstance().onResult(0, "WARNING:The network now is unavailable");
		} else {
			try {
				//需要SDK注销
				User.getInstance().logout(YHSDK.getInstance().getContext());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 退出SDK
	 */
	public void exitSDK() {
		// If the channel shows its own exit dialog, its answer arrives through the exit notifier.
		// Otherwise the local dialog is shown.
		try {
			// 渠道自带退出界面
			if (QuickSDK.getInstance().isShowExitDialog()) {
				// SDK退出
				Sdk.getInstance().exit(YHSDK.getInstance().getContext());
			} else {
				// using your own exit dialog.
				final GameExitDialog mGameExitDialog = new GameExitDialog(YHSDK.getInstance().getContext());
				// Confirm path: notifies YHSDK, finishes the activity and then ends the process
				// with System.exit.
				mGameExitDialog.setPositiveOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mGameExitDialog.dismiss();
						YHSDK.getInstance().onSureQuitResult();
						YHSDK.getInstance().getContext().finish();
						System.exit(0);

					}
				});
				
				// Cancel path: only dismisses the dialog and reports the cancel; the game keeps
				// running.
				mGameExitDialog.setNegativeOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mGameExitDialog.dismiss();
						YHSDK.getInstance().onCancelQuitResult();
					}
				});
				mGameExitDialog.show();
			}
		} catch (Exception e) {
			// Any exception is reported as a cancelled quit, so the game stays open.
			e.printStackTrace();
			YHSDK.getInstance().onCancelQuitResult();
		}
	}

	/**
	 * 设置回调
	 */
	private void initQkNotifiers() {
		// 设置初始化回调
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				// Init success allows login() to go straight to the library.
				state = SDKState.StateInited;
				YHLogger.getInstance().setTesting(4086, 1, "==初始化成功");
				YHLogger.getInstance().e("============初始化成功");
				YHSDK.getInstance().onResult(1, "初始化成功");

				// The flag is cleared before login() runs, so this pending login runs only once;
				// if the network is down then, login() only reports it and the pending request is
				// gone.
				if (loginAfterInit) {
					loginAfterInit = false;
					login();
				}

				// 激活接口
				new Thread(new Runnable() {
					@Override
					public void run() {
						activation();
					}
				}).start();

			}

			@Override
			public void onFailed(String message, String trace) {
				// Back to StateDefault, so the next login() starts init again.
				state = SDKState.StateDefault;
				YHSDK.getInstance().onResult(2, "初始化失败");
				YHLogger.getInstance().e("=======初始化失败=====message=" + message + "-----trace=" + trace);
			}
		}).setLoginNotifier(new LoginNotifier() {
			/**
			 * 登录成功 将 服务端所返回的数据作为登录凭证
			 */
			@Override
			public void onSuccess(UserInfo user) {
				// A null user is ignored, which leaves the state at StateLogin with no callback to
				// the game.
				if (user != null) {
						state = SDKState.StateLogined;
						String channelToken = user.getChannelToken(); // 此字段不为空的时候，需要把此字段传给游戏服
						user.getIsQGPay(); // 是否是代充
						String platformPassword = user.getPlatformPassword(); // 平台给用户设置的密码
						String platformStatus = user.getPlatformStatus(); // 此字段为手机号是否验证，可忽略
						String platformUid = user.getPlatformUid(); // 平台的UID，游戏服可以不关注此字段
						String platformUsername = user.getPlatformUsername(); // 平台给用户设置的用户名，此字段不为空的时候，游戏服需要显示此用户名；为空的时候，游戏服显示UserName
						String StopCreateTime = user.getStopCreateTime(); // 此字段是否防沉迷时间
						String token = user.getToken(); // 用户登录成功后的Token
						String UID = user.getUID(); // QuckSDK的用户ID
						String username = user.getUserName(); // 用户名

						YHLogger.getInstance().setTesting(4086, 1, "Login success...");
						YHLogger.getInstance().i("Login success...");
						// The user name is reported through onResult before the full login JSON is
						// passed to onLoginResult.
						YHSDK.getInstance().onResult(4, user.getUserName());

						// If building the JSON fails, onLoginResult still gets called, with "{}".
						String logintxt = "{}";
						try {
							JSONObject object = new JSONObject();
							object.put("username", username);
							object.put("uid", UID);
							object.put("token", token);
							object.put("stopcreatetime", StopCreateTime);
							object.put("platformusername", platformUsername);
							object.put("platformuid", platformUid);
							object.put("platformstatus", platformStatus);
							object.put("platformpassword", platformPassword);
							object.put("channeltoken", channelToken);
							logintxt = object.toString();
						} catch (JSONException e) {
							YHLogger.getInstance().e("error exception:" + e.getMessage());
						}
						// 登录成功回调
						YHSDK.getInstance().onLoginResult(logintxt);
				} 
			}

			@Override
			public void onCancel() {
				// Cancel returns to StateInited, so login() can be retried and pay() stays
				// refused.
				state = SDKState.StateInited;
				YHLogger.getInstance().setTesting(4086, 1, "Login onCancel...");
				YHLogger.getInstance().i("Login onCancel...");
				YHSDK.getInstance().onResult(5, "Login onCancel...");
			}

			@Override
			public void onFailed(String message, String trace) {
				// The message and trace are joined into the text reported with code 5.
				state = SDKState.StateInited;
				YHLogger.getInstance().setTesting(4086, 1, "Login onFailure..." + message + "!!!" + trace);
				YHLogger.getInstance().i("Login onFailure..." + message + "!!!" + trace);
				YHSDK.getInstance().onResult(5, "Login onFailure..." + message + "!!!" + trace);
			}
		}).setLogoutNotifier(new LogoutNotifier() {
			/**
			 * 退出(注销)成功后 执行
			 */
			@Override
			public void onSuccess() {
				// Logged out: back to Inited, so pay() refuses until the next login.
				state = SDKState.StateInited;
				YHSDK.getInstance().onSwitchAccount();
			}

			// A failed logout is ignored: the state stays as it was and the game is not told.
			@Override
			public void onFailed(String ms, String error) {
			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {

			@Override
			public void onSuccess(UserInfo user) {
				// 切换帐号(或者账号注销)成功，返回到登录界面，游戏需要进行登录操作
				if (user != null) {
					YHSDK.getInstance().onSwitchAccount();
					login(); 
				}
			}

			// Cancelling or failing a switch is ignored, so the game gets no callback.
			@Override
			public void onCancel() {

			}

			@Override
			public void onFailed(String msg, String er) {
			}

		}).setPayNotifier(new PayNotifier() {

			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				YHLogger.getInstance().i("========支付成功=========");
				// Only a fixed message is reported; the order IDs from the library are not passed
				// to YHSDK.
				YHSDK.getInstance().onResult(10, "pay success");
				YHLogger.getInstance().setTesting(4086, 1, "pay success");
			}

			@Override
			public void onFailed(String cpOrderID, String msg, String error) {
				YHLogger.getInstance().i("========pay onPayFailure=========");
				YHSDK.getInstance().onResult(11, "pay onPayFailure");
				YHLogger.getInstance().setTesting(4086, 1, "pay onPayFailure");
			}

			@Override
			public void onCancel(String cpOrderID) {
				YHLogger.getInstance().i("========pay cancelled===== 取消支付====");
				// Cancel and failure both send code 11, so the game can tell them apart only by
				// the message text.
				YHSDK.getInstance().onResult(11, "pay cancelled.");
				YHLogger.getInstance().setTesting(4086, 1, "pay cancelled");
			}
		}).setExitNotifier(new ExitNotifier() {
			// Same ending as the local dialog's confirm button: notify, finish the activity, then
			// end the process.
			@Override
			public void onSuccess() {
				// 退出游戏
				YHSDK.getInstance().onSureQuitResult();
				YHSDK.getInstance().getContext().finish();
				System.exit(0);
			}

			@Override
			public void onFailed(String ms, String error) {
				// A failed channel exit is reported as a cancelled quit.
				YHSDK.getInstance().onCancelQuitResult();
			}
		});
	}

	/**
	 * 激活接口
	 */
	private void activation() {
		// Builds a query from the channel ID and the device identifiers, then sends a GET request;
		// any exception is only printed, so a failed activation is not reported.
		try {
			Map<String, String> params = new HashMap<String, String>();
			// String concatenation turns the channel value into text; a null becomes "null".
			String cid = "" + YHSDK.getInstance().getCurrChannel();
			String model = PhoneInfoUtil.getPhoneModel();
			String mac = PhoneInfoUtil.getMAC(YHSDK.getInstance().getContext());
			String imei = PhoneInfoUtil.getIMEI(YHSDK.getInstance().getContext());
			String udid = PhoneInfoUtil.getUDID(YHSDK.getInstance().getContext());
			YHLogger.getInstance().e("cid==" + cid);
			YHLogger.getInstance().e("model==" + model);
			YHLogger.getInstance().e("mac==" + mac);
			YHLogger.getInstance().e("imei==" + imei);
			YHLogger.getInstance().e("udid==" + udid);
			
			params.put("cid", cid);
			params.put("imei", imei);
			params.put("mac", mac);
			params.put("model", model);
			params.put("udid", udid);

			// The response is neither read nor checked.
			EvvaVioHttpUtils.httpGet("http://third.sdk.example:8680/api/deviceActive.do", params);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}

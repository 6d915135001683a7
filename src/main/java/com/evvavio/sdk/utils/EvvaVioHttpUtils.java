/*
 * Sends HTTP GET and POST requests and returns the response body as one string, logging each step
 * through YHLogger. The three Map-taking methods turn the map into a name-value list and hand off:
 * httpGet2R to the Apache HttpClient path (httpGetEntity, then readResponseBody), and httpGet and
 * httpPost to their HttpURLConnection versions. Failures are caught inside, so callers never see
 * an exception from a request. The HttpURLConnection paths give null on failure and the HttpClient
 * path gives an empty string. getState then reads the "state" flag of a JSON reply.
 */
package com.evvavio.sdk.utils;

import android.os.StrictMode;

import com.evvavio.sdk.YHLogger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:  http请求封装
 */
public class EvvaVioHttpUtils {

	/**
	 * HttpGetRequest
	 */
	public static String httpGet2R(String url, Map<String, String> param) {
		// Pairs follow the map's own iteration order, so the order of query parameters depends on
		// the Map type passed in.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (param != null) {
			for (String key : param.keySet()) {
				String value = param.get(key);
				params.add(new BasicNameValuePair(key, value));
			}
		}
		// Unlike httpGet, this goes through DefaultHttpClient and gives "" rather than null when
		// the request fails.
		return httpGetEntity(url, params);
	}

	/**
	 * HttpGetRequest
	 */
	public static String httpGet(String url, Map<String, String> param) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (param != null) {
			for (String key : param.keySet()) {
				String value = param.get(key);
				params.add(new BasicNameValuePair(key, value));
			}
		}
		return httpGet(url, params);
	}

	/**
	 * HttpPostRequest
	 */
	public static String httpPost(String url, Map<String, String> param) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (param != null) {
			for (String key : param.keySet()) {
				String value = param.get(key);
				params.add(new BasicNameValuePair(key, value));
			}
		}
		return httpPost(url, params);
	}

	/**
	 * 封装了一个通用的httpGet方法<br>
	 * 
	 * @param urlStr
	 *            url
	 * @param params
	 *            httpGet方法的参数
	 * @return 返回服务器端的数据
	 */
	public static String httpGet(String urlStr, List<NameValuePair> params) {

		// Form encoding joins pairs with '&' and turns spaces into '+', so {a=1, b="x y"} becomes
		// "a=1&b=x+y".
		String paramsEncoded = "";
		if (params != null) {
			paramsEncoded = URLEncodedUtils.format(params, "UTF-8");
		}
		YHLogger.getInstance().setTesting(
				4086, 1,
				"YHhttpGet get请求地址：" + urlStr);
		String url = urlStr + "?" + paramsEncoded; // 完整的get请求路径

		URL getUrl = null;
		HttpURLConnection connection = null;
		InputStreamReader in = null;// 获取连接返回的流
		BufferedReader bufferedReader = null;// 读取连接返回的流
		StringBuffer strBuffer = new StringBuffer();// 获取数据并存入到这里
		String line = "";
		String result = null;// 存放读取的最终结果
		try {

			// Permitting everything in the thread policy stops StrictMode from rejecting network
			// access when this runs on the main thread.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);

			getUrl = new URL(url);

			YHLogger.getInstance().d("YHhttpGet get请求地址111111---->"+url);
			YHLogger.getInstance().setTesting(
					4086, 1,
					"YHhttpGet get请求地址：HttpURLConnection"+url);


			connection = (HttpURLConnection) getUrl.openConnection();
			// 设置连接目标的超时时间
			connection.setConnectTimeout(5000);
			// getResponseCode sends the request and waits for the status line. Later calls return
			// the cached code, so the repeated calls here and in finally do not resend it.
			YHLogger.getInstance().d("YHhttpGet getResponseCode---->"+connection.getResponseCode());
			YHLogger.getInstance().setTesting(
					4086, 1,
					"YHhttpGet get请求地址：getResponseCode:"+connection.getResponseCode());
			// 判断请求URL是否成功
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				// Any status other than 200, such as 204 or 404, is turned into an exception that
				// the catch below absorbs, which leaves result null.
				YHLogger.getInstance().setTesting(
						4086, 4,
						"YHhttpGet 请求URL超时:");
				throw new RuntimeException("请求URL超时");
			}

			YHLogger.getInstance().setTesting(
					4086, 1,
					"YHhttpGet get请求地址：InputStreamReader");
			
			in = new InputStreamReader(connection.getInputStream());
			YHLogger.getInstance().setTesting(
					4086, 1,
					"YHhttpGet get请求地址：bufferedReader");
			bufferedReader = new BufferedReader(in);
			YHLogger.getInstance().setTesting(
					4086, 1,
					"YHhttpGet get请求地址：strBuffer");
			strBuffer = new StringBuffer();
			YHLogger.getInstance().setTesting(
					4086, 1,
					"YHhttpGet get请求地址：line"+url);
			// readLine drops line terminators, so a body "a\nb" is returned as "ab".
			while ((line = bufferedReader.readLine()) != null) {
				strBuffer.append(line);
			}
			YHLogger.getInstance().setTesting(
					4086, 1,
					"YHhttpGet get请求地址："+url);
			result = strBuffer.toString();
			
			YHLogger.getInstance().d("YHhttpGet get 请求result1111111---->"+result);
			YHLogger.getInstance().setTesting(
					4086, 1,
					"YHhttpGet get 请求result："+result);
			
		} catch (Exception e) {
			// Nothing is rethrown, so null is what the caller receives on any failure.
			e.printStackTrace();
			YHLogger.getInstance().d("YHhttpGet get请求地址22222222---->"+url);
			YHLogger.getInstance().d("YHhttpGet get 请求result22222222---->"+result);
			YHLogger.getInstance().setTesting(
					4086, 4,
					"YHhttpGet get 请求result："+result);
			YHLogger.getInstance().e("YHhttpGet 请求：" + "error info:" + e.getMessage());
		} finally {
			// If no response was ever received, getResponseCode throws IOException here. It is
			// swallowed so that disconnect and close still run.
			try {
				YHLogger.getInstance().d("YHhttpGet get请求地址33333---->"+url);
				if (connection != null) {
					YHLogger.getInstance().d("YHhttpGet get请求返回操作码："+ connection.getResponseCode());
					YHLogger.getInstance().setTesting(
							4086, 1,
							"YHhttpGet get请求返回操作码："+ connection.getResponseCode());
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (connection != null) { // 关闭连接
				connection.disconnect();
			}

			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * 封装了一个通用的httpPost方法<br>
	 * 
	 * @param urlStr
	 *            url
	 * @param params
	 *            httpPost方法的参数
	 * @return 返回服务器端的数据
	 */
	public static String httpPost(String urlStr, List<NameValuePair> params) {
		String paramsEncoded = "";
		if (params != null) {
			paramsEncoded = URLEncodedUtils.format(params, "UTF-8");
		}

		URL url = null;
		HttpURLConnection connection = null;
		InputStreamReader in = null;// 获取连接返回的流
		BufferedReader bufferedReader = null;// 读取连接返回的流
		StringBuffer strBuffer = null;// 获取数据并存入到这里
		String line = "";
		String result = null;// 存放读取的最终结果
		try {
			YHLogger.getInstance().setTesting(
					4086, 1,
					"YHhttpPost post请求："+urlStr);
			YHLogger.getInstance().setTesting(
					4086, 1,
					"YHhttpPost post请求："+params.toString());
			url = new URL(urlStr); // 创建连接
			// Both branches get the same connection object. The HTTPS cast only checks its type,
			// and the variable is an HttpURLConnection either way.
			if (url.getProtocol().toUpperCase().equals("HTTPS")) {
				connection = (HttpsURLConnection) url.openConnection();
			} else {
				connection = (HttpURLConnection) url.openConnection();
			}

			// All request settings must come before getOutputStream, which opens the connection;
			// setting a request property after that throws IllegalStateException.
			connection.setDoInput(true); // 使用 URL 连接进行输入
			connection.setDoOutput(true); // 使用 URL 连接进行输出
			connection.setRequestMethod("POST"); // 设置URL请求方法和头文件
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			connection.setRequestProperty("Charset", "utf-8");
			connection.setUseCaches(false);// Post请求不使用缓存

			connection.setConnectTimeout(5000);

			// 写入请求正文中的参数
			DataOutputStream dataout = new DataOutputStream(
					connection.getOutputStream());
			
			// writeBytes keeps only the low byte of each char, which is enough because the
			// URL-encoded form contains only ASCII characters.
			dataout.writeBytes(paramsEncoded);
			dataout.flush();// 清空缓冲
			dataout.close();// 关闭流
			// Reading the response code here completes the exchange, after the body has been
			// written and the stream closed.
			YHLogger.getInstance().setTesting(
					4086, 1,
					urlStr + " connection=>" + connection.getResponseCode());

			in = new InputStreamReader(connection.getInputStream());
			bufferedReader = new BufferedReader(in);
			strBuffer = new StringBuffer();

			// As in httpGet, line breaks in the body are dropped.
			while ((line = bufferedReader.readLine()) != null) {
				strBuffer.append(line);
			}
			result = strBuffer.toString();
			YHLogger.getInstance().setTesting(
					4086, 1,
					"YHhttpPost post请求result："+result);
		} catch (Exception e) {
			// Errors end here, including a 4xx or 5xx status that makes getInputStream throw, and
			// the method returns null.
			YHLogger.getInstance().setTesting(
					4086, 4,
					"YHhttpPost post请求result："+e.getMessage());
			YHLogger.getInstance().e("YHhttpPost 请求：" + "error info:" + e.getMessage());
		} finally {
			try {
				if (connection != null) {
					YHLogger.getInstance().setTesting(
							4086, 1,
							"YHhttpPost post请求返回操作码："+connection.getResponseCode());
				}
			} catch (IOException e) {
			}
			if (connection != null) { // 关闭连接
				connection.disconnect();
			}

			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return result;
	}

	/**
	 * HttpGetRequest
	 */
	public static String httpGetEntity(String baseURL, List<NameValuePair> params) {
		String paramsEncoded = ""; // 请求参数处理
		if (params != null) {
			paramsEncoded = URLEncodedUtils.format(params, "UTF-8");
		}
		String getURL = baseURL + "?" + paramsEncoded; // 拼接带参数的URL
		YHLogger.getInstance().setTesting(
				4086, 1,
				"YHhttpGetEntity："+"-->>" + getURL);
		HttpGet request = new HttpGet(getURL);
		// A new client is built for each call, and its connection manager is shut down in finally,
		// so no connection outlives the call.
		HttpClient httpClient = new DefaultHttpClient();
		String response = "";
		try {
			// Every HTTP status is accepted, so the body of an error page is returned just like a
			// success body.
			HttpResponse httpResponse = httpClient.execute(request);// 执行请求
			response = readResponseBody(httpResponse);
		} catch (Exception e) {
			e.printStackTrace();
			YHLogger.getInstance().setTesting(
					4086, 4,
					"YHhttpGetEntity: "+ "error info-->" + e.getMessage());
			YHLogger.getInstance().e("YHhttpGetEntity error info :" + e.getMessage());
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// Still "" if execute threw.
		return response;
	}

	// 返回结果处理，读取出错时返回空串
	private static String readResponseBody(HttpResponse response) {
		if (null == response) {
			return "";
		}

		String result = "";
		// A response without an entity makes getContent fail inside the try, so it also yields an
		// empty string.
		HttpEntity httpEntity = response.getEntity();
		try {
			InputStream inputStream = httpEntity.getContent();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(inputStream));
			String line = "";
			while ((line = reader.readLine()) != null) {
				result += line;
			}
			YHLogger.getInstance().setTesting(
					4086, 1,
					"YHshowResponseResults result -->" + result);
		} catch (Exception e) {
			// Any text read before the failure is discarded.
			result = "";
			YHLogger.getInstance().setTesting(
					4086,
					4,
					"YHshowResponseResults error info -->" + e.getMessage());
			YHLogger.getInstance().e(
					"YHshowResponseResults error info :" + e.getMessage());
		}
		return result;
	}

	/**
	 * 解析并获取返回状态
	 * 
	 * @param response
	 */
	public static boolean getState(String response) throws JSONException {
		// Null input gives false. Invalid JSON or a missing "state" key throws JSONException to
		// the caller. Only a state that reads as "1" counts as success, and the numeric 1 does
		// too.
		boolean flagVerify = false;

		if (null == response) {
			return flagVerify;
		} else {
			JSONObject jsonObj = new JSONObject(response);
			String state = jsonObj.getString("state");
			if ("1".equals(state)) {
				YHLogger.getInstance().setTesting(
						4086,
						3, "success");

				YHLogger.getInstance().d("success");
				flagVerify = true;
			} else {
				// Any other value, such as "0" or "", gives false.
				YHLogger.getInstance().setTesting(
						4086,
						4, "Request is suc");
				YHLogger.getInstance().e("Request IS ERROR");
				flagVerify = false;
			}
		}
		return flagVerify;
	}
}

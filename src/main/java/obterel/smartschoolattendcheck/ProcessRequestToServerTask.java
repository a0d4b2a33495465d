/*
 * Runs one HTTP request off the UI thread: a GET when the state is 1, or a UTF-8 form POST built
 * from the shared CommonMember name-value pairs when it is 2. The constructor shows a progress
 * dialog and starts a 10-second countdown. A finished request cancels the countdown, closes the
 * dialog and returns the response body as a string. If the countdown runs out first, it cancels
 * the task, closes the dialog and shows the failure alert.
 */
package obterel.smartschoolattendcheck;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class ProcessRequestToServerTask  extends AsyncTask<String, Void, String> {
	private ProgressDialog pd=null; 
	
	/**
	 * Static, so every task shares it; each constructor reassigns it to the same singleton.
	 */
	private static CommonMember cCommon_Member;

	private CountDownTimer _timer;
	
	Context hActivty;
	/**
	 * For any value other than 1 or 2, doInBackground returns null without a request, and the
	 * countdown still ends in the failure alert.
	 */
	public int iState;
	AlertDialog.Builder alertCommFail;

	public ProcessRequestToServerTask( Context ctx, int iGetState) {
		cCommon_Member = CommonMember.getInstance(); 

		
		hActivty = ctx;
		iState = iGetState;
		
		
		
		// 서버 통신 실패시..
		alertCommFail = new AlertDialog.Builder(hActivty);
		alertCommFail.setTitle("알림창");
		alertCommFail.setMessage(
				"서버와 통신에 실패 하였습니다."+"\n"+
				"휴대폰의 인터넷 연결 확인 상태 후 다시 시도해 주세요."+"\n"+
				"확인을 누르시면  종료됩니다");
		alertCommFail.setIcon(R.drawable.ic_launcher);
		// The listener is empty, so pressing the button only dismisses the alert.
		alertCommFail.setNeutralButton("확인",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		
		
		// 10초동안 Timer 카운팅중 
		_timer = new CountDownTimer(10000, 1000) {
		     
		    public void onTick(long millisUntilFinished) {
		    }
		     
		    
		    // 10동안 Timer 카운팅 되었다면, 서버 통신 실패로 간주
		    public void onFinish() {
		    	ProcessRequestToServerTask.this.cancel(true); // an answer that still comes is not delivered
		    	pdClose();
		    	alertCommFail.show();
		    }
		    
		 };  // 10초동안 Timer 카운팅중 
				
		 
		
		
		// The dialog is created before the timer starts, so pd is already set if onFinish calls
		// pdClose.
		pdStart(iState);
		_timer.start();  
	}
	
	
	@Override
	protected String doInBackground(String... params) {
		// execute must get at least one URL; only the first is used, and an empty call throws
		// here, outside the try.
		String strUrl = params[0];
		try {
			switch(iState ) {
			case 1:
				return requestDataToServer(strUrl);
				
			case 2:
				return sendPostForm(strUrl);
			default:
				return null;
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	

	/**
	 * Buffers the whole body in 1024-byte chunks and decodes it as UTF-8 whatever charset the
	 * server sends. On any exception it returns an empty string and leaves the countdown running,
	 * so the timeout alert follows.
	 */
	private String requestDataToServer(String strUrl) {
		ByteArrayOutputStream content = new ByteArrayOutputStream();
	    
	    try {
	         HttpGet httpget = new HttpGet(strUrl);
	         DefaultHttpClient client = new DefaultHttpClient();
	         
	         HttpResponse response = client.execute(httpget);      
	         HttpEntity entity = response.getEntity();
	         
				byte[] sBuffer = new byte[1024];
				InputStream inputStream = entity.getContent();
				int readBytes = 0;
				try {
					while ((readBytes = inputStream.read(sBuffer)) != -1) {
					   content.write(sBuffer, 0, readBytes);
					}
				} finally {
					// Close the InputStream, also when reading it fails.
					entity.consumeContent();
				}

				// Create the output string.
				String strResult = new String (content.toByteArray(), "UTF-8");
				
				content.flush();
				content.close();
				
				// Cancelling here keeps onFinish from firing after a successful read.
				_timer.cancel();
		    	pdClose();
				return strResult;
			
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		return "";
	}
	
	
	
	/**
	 * BasicResponseHandler throws an IOException subclass for status 300 or above, so such replies
	 * return null like network errors, and the countdown then reports failure.
	 */
	public String sendPostForm(String strUrl) {
		String lineContent = null; // 서버에서 호출하는 내용 
		try {
				HttpPost request = new HttpPost(strUrl);
				request.setEntity(makeEntity(cCommon_Member.nameValue));
				HttpClient client = new DefaultHttpClient();
				ResponseHandler<String> resHandler = new BasicResponseHandler();
				lineContent = client.execute(request, resHandler);
				_timer.cancel();
		    	pdClose();
		}catch (ClientProtocolException e) {
			Log.d("moguwai", "ClientProtocolException start");
			e.printStackTrace();
			Log.d("moguwai", "ClientProtocolException end");
		} catch (IOException e) {
			Log.d("moguwai", "IOException start");
			e.printStackTrace();
			Log.d("moguwai", "IOException end");
		}
		return lineContent;
	}	
	
	
	/**
	 * Returns null if UTF-8 encoding throws, so the POST would carry no body.
	 */
	private HttpEntity makeEntity(Vector<NameValuePair> nameValue ) {
		HttpEntity result = null;
		try {
			result = new UrlEncodedFormEntity(nameValue, "UTF-8");
		}catch(UnsupportedEncodingException e ) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	
	/**
	 * Needs pd to be set, which pdStart does in the constructor.
	 */
	public void pdClose() {
	 	if (pd.isShowing()) {  
            pd.dismiss();
            
        }
	}
	
	public void pdStart(int iState) {
		String strAlert = "";
		
		// Both known states use the same message; any other state shows an empty one.
		switch(iState ) {
		case 1:
			strAlert = "서버와 통신중입니다...";
			break;
			
		case 2:
			strAlert = "서버와 통신중입니다...";
			break;
		default:
			break;
		}
		
		pd = ProgressDialog.show(hActivty, "서버와통신중", strAlert);	// show() 메소드 호출
	}

}

package obterel.smartschoolattendcheck;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Vector;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/*
InputAttendCheck.java
 class of the second process in the App
*/
public class InputAttendCheck extends Activity implements View.OnClickListener {
	
	protected static final String TAG = "InputAttendCheck";
	protected static final int iMaxNum = 8;
	protected static final int iCheckAttendConfirmtime = 2;
	//---id of the  number button
	int[] btnnums = {
			R.id.btn_in, R.id.btn_out, R.id.btn_num0,R.id.btn_num1,R.id.btn_num2,R.id.btn_num3,
			R.id.btn_num4,R.id.btn_num5,R.id.btn_num6,R.id.btn_num7,R.id.btn_num8,R.id.btn_num9,
			R.id.btn_numdel,R.id.btn_numadel, R.id.btn_logout 
	};
	CommonMember cCommonMember; // class that remembers common information in the App
	TextView textViewDisplay; // textview intended to show the user input
	String strInputAttendNum = "";// user input variable
	String strInOut = ""; // IN or OUT Text Variable 
	private CountDownTimer _timer; // Timer  
	
	@Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_input_attend_check); //Set XML
		 cCommonMember = CommonMember.getInstance(); //create instance of  class that remembers common information in the App
		 init(); // Function that initializes this screen
	}
	
	//---Packages the card number entered by the user and the In/Out choice into Variables for the server---
	public Vector<NameValuePair> processIntoVector(){
		
		Vector<NameValuePair> nameValue = new Vector<NameValuePair>();	
		nameValue.add(new BasicNameValuePair("securityNo","SECURITY_NO_PLACEHOLDER"));
		nameValue.add(new BasicNameValuePair("rfCardNo", strInputAttendNum));  
		nameValue.add(new BasicNameValuePair("acaCode",cCommonMember.acaCode)); 
		nameValue.add(new BasicNameValuePair("staffId", cCommonMember.staffId));
		nameValue.add(new BasicNameValuePair("inOut", strInOut));     
		
		return nameValue;
	}
	
	//--- Function that initializes this screen
	public void init() {
		//---when number button is pressed set Onclicklistener
		for(int i=0; i<btnnums.length; i++) {
			ImageButton btn_Temp = (ImageButton) findViewById(btnnums[i]);
			btn_Temp.setOnClickListener(this);
		}
		
		//---set the font to user input show textview  
		textViewDisplay = (TextView) findViewById(R.id.text_attendnumdisplay);
		textViewDisplay.setTypeface(Typeface.createFromAsset(getAssets(),"NanumBarunGothic.ttf"));
		
		//---set the font to user input show textview2
		TextView textViewDisplay2 = (TextView) findViewById(R.id.text_attendnumdisplay2);
		textViewDisplay2.setTypeface(Typeface.createFromAsset(getAssets(),"NanumBarunGothic.ttf"));
		textViewDisplay2.setText(cCommonMember.strEduName + " 출석체크");
	}
	//--- number  button 이  pressed function 
	public void updateDisplay() {
		textViewDisplay.setText(strInputAttendNum);
	}
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event){
		 switch(keyCode){
		 //---when(back key)is pressed
		 	case KeyEvent.KEYCODE_BACK:
		 		return true;
		 }
		 return super.onKeyDown(keyCode, event); 
	}
	 //---Internet connected function
	 public boolean isConnect() { 
	       boolean isConnected = false;
	       try{
	       ConnectivityManager nManager = (ConnectivityManager)       getSystemService(Context.CONNECTIVITY_SERVICE);
	       NetworkInfo nWifi = nManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	        if (nWifi.getState() != NetworkInfo.State.CONNECTED && nWifi.getState() != NetworkInfo.State.CONNECTING) {
	        	NetworkInfo nMobile = nManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	            if (nMobile.getState() == NetworkInfo.State.CONNECTED || nMobile.getState() == NetworkInfo.State.CONNECTING) {
	            	isConnected = true;
	            }
	        } else {
	        	isConnected = true;
	        }
 
	        return isConnected;
	       } catch(NullPointerException e) {
	    	   isConnected = false;
	    	   return isConnected;
	       }
	 }
	//--- number  button and In,Out  button 이  pressed function 
	 @Override
	public void onClick(View v) {
		strInOut = "";
		switch(v.getId()) {
			//---when(logoutbtn)is pressed
			case R.id.btn_logout:
				//---exit of App
				finish();
				break;
			//---when(In)is pressed
			case R.id.btn_in:
				Util.log(TAG,"btn_in");
				strInOut = "IN";
				break;
			//---when(Out)is pressed
			case R.id.btn_out:
				Util.log(TAG,"btn_out");
				strInOut = "OUT";
				break;
				
			//---when(1)is pressed
			case R.id.btn_num1:
				Util.log(TAG,"btn_num1"); 
				if(this.strInputAttendNum.length() > iMaxNum) return;  
				strInputAttendNum += "1";				
				updateDisplay();
				break;
			//---when(2)is pressed
			case R.id.btn_num2:
				Util.log(TAG,"btn_num2");
				if(this.strInputAttendNum.length() > iMaxNum) return;  
				strInputAttendNum += "2";				
				updateDisplay();
				break;
			//---when(3)is pressed
			case R.id.btn_num3:
				Util.log(TAG,"btn_num3");	
				if(this.strInputAttendNum.length() > iMaxNum) return;  
				strInputAttendNum += "3";				
				updateDisplay();
				break;
			//---when(4)is pressed
			case R.id.btn_num4:
				Util.log(TAG,"btn_num4");
				if(this.strInputAttendNum.length() > iMaxNum) return;  
				strInputAttendNum += "4";				
				updateDisplay();
				break;
			//---when(5)is pressed
			case R.id.btn_num5:
				Util.log(TAG,"btn_num5");	
				if(this.strInputAttendNum.length() > iMaxNum) return;  
				strInputAttendNum += "5";				
				updateDisplay();
				break;
			//---when(6)is pressed
			case R.id.btn_num6:
				Util.log(TAG,"btn_num6");
				if(this.strInputAttendNum.length() > iMaxNum) return;  
				strInputAttendNum += "6";				
				updateDisplay();
				break;
			//---when(7)is pressed
			case R.id.btn_num7:
				Util.log(TAG,"btn_num7");	
				if(this.strInputAttendNum.length() > iMaxNum) return;  
				strInputAttendNum += "7";				
				updateDisplay();
				break;
			//---when(8)is pressed
			case R.id.btn_num8:
				Util.log(TAG,"btn_num8");
				if(this.strInputAttendNum.length() > iMaxNum) return;  
				strInputAttendNum += "8";				
				updateDisplay();
				break;
			//---when(9)is pressed
			case R.id.btn_num9:
				Util.log(TAG,"btn_num9");
				if(this.strInputAttendNum.length() > iMaxNum) return;  
				strInputAttendNum += "9";				
				updateDisplay();
				break;
			//---when(0)is pressed
			case R.id.btn_num0:
				Util.log(TAG,"btn_num0");
				if(this.strInputAttendNum.length() >iMaxNum) return;  
				strInputAttendNum += "0";				
				updateDisplay();
				break;
			//---when(<-1)is pressed
			case R.id.btn_numdel:
				Util.log(TAG,"btn_numdel");
				if(this.strInputAttendNum.length() < 1) return;	
				strInputAttendNum  = strInputAttendNum.substring(0,strInputAttendNum.length()-1);			
				updateDisplay();
				break;
			//---when(<-All)is pressed
			case R.id.btn_numadel:
				Util.log(TAG,"btn_numadel");	
				strInputAttendNum  = "";		
				updateDisplay();
				break;
			default:
				break;
		}
		
		//---when user select In or Out 
		if(strInOut != "") {
			if(!isConnect()) {
				Util.log(TAG,"Network connect fail");
				cCommonMember.alramObteRelDialog(this, "인터넷이 연결 되어 있지않습니다. \n인터넷 연결 상태를 확인 해 주세요");
				return;
			} else Util.log(TAG,"Network connect success");
		} else return;
		cCommonMember.nameValue = processIntoVector(); // Vector Data to filed the attendance information
		//---request to server information; its answer comes to attendResult
		requestDataForServer(2,"http://attend-server.example/_mAppServer/attendApp/checkSelect_exec.asp", this);
	}
	
	//---when the answer of the server to In or Out arrives
	public void attendResult(String strRet) {
		//---if data received
		if(strRet != null ) {
			//--- data split to "|"
			Util.log(TAG,strRet);
			String strDialogMsg;
			String[] data = strRet.split("\\|");
			
			//---result data out to the log screen
			for(int i = 0; i<data.length; i++) {
				Util.log(TAG,data[i]);
			}
			
			if(data[0].startsWith("ERROR")) {
				strDialogMsg= data[2];
			}else strDialogMsg= data[2];
			
			//--- set the dialog 
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog);
			TextView text = (TextView) dialog.findViewById(R.id.textDialog);
			text.setTypeface(Typeface.createFromAsset(getAssets(),"NanumBarunGothic.ttf"));
			text.setText(strDialogMsg);
			dialog.show();
			
			Button declineButton = (Button)dialog.findViewById(R.id.declineButton);
			declineButton.setTypeface(Typeface.createFromAsset(getAssets(),"NanumBarunGothic.ttf"));
			declineButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				strInputAttendNum = "";
				updateDisplay();
				dialog.dismiss(); // 다이얼로그를 닫는다
			}
			});  
	        _timer = new CountDownTimer(iCheckAttendConfirmtime* 1000, 1000) {  
	        	//---imitation Loop function
	            @Override  
	            public void onTick(long millisUntilFinished) {   
	            }  
	            //---when Count done
	            @Override  
	            public void onFinish() {   
	            //---clear the strInpurAttendNum
	            strInputAttendNum = "";
				updateDisplay();
	        	//---close Dialog(more when finished)
				dialog.dismiss();
	            }      
	        };
	        //---Count Start Timer
		    _timer.start();    
		}
		else { //---when not receive data from server
			cCommonMember.alramObteRelDialog(this, "서버와 통신이 되지않습니다. \n 관리자에게 문의하시기 바라겠습니다");
		}  
	}
	 
	//---communication with the server function: the Data it receives goes to attendResult
	public void requestDataForServer(int iState,String strUrl,Context ctx) {
		switch(iState) {
			case 1:
			case 2:
				//start a thread that receives the Data from the Server, without waiting for it here
				new ProcessRequestToServerTask(ctx,iState) {
					@Override
					protected void onPostExecute(String strTemp) {
						attendResult(strTemp);
					}
				}.execute(strUrl);
				break;
			default:
				attendResult(null); // when Data don't receive
		}
	}   
}

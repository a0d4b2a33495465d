package obterel.smartschoolattendcheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Vector;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/*
MainActivity.java
 class of the first process in the App
*/
public class MainActivity extends Activity  implements View.OnClickListener{
	
	EditText editID; 
	EditText editPW;
	ImageView imgLogo;
	ImageButton btnLogin;
    Animation animFadeIn;
    Animation animFadeOut;
    private CountDownTimer _timer; // Timer  
    protected static final String TAG = "MainActivity";
    protected static final int iLaunchertime = 2;
   
    String inputID;
    String inputPW;
    CommonMember cCommonMember; // class that remembers common information in the App

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);//Set XML
		init(); // Function that initializes the first process in the App
		_timer = new CountDownTimer(iLaunchertime * 1000, 1000) {  
		        	//---imitation Loop function
		            @Override  
		            public void onTick(long millisUntilFinished) {   
		            	 
		            }  
		            //---when Count done
		            @Override  
		            public void onFinish() {   
		            	loadAnimation();  // loading Animation and loading login Screen
		            }      
		        };
		 _timer.start();
		cCommonMember = CommonMember.getInstance(); //create instance of  class that remembers common information in the App
	}
	//---Event function to Hide keyboard when the user taps the screen
	@Override
	 public boolean onTouchEvent(MotionEvent event) {
	  InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	  View focusView = getCurrentFocus();
	  if (focusView != null) {
	   imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
	  }
	  return  true ;
	}
	//---Creates and packages the id and password entered by the user on the server by Variable with appropriate---
		public Vector<NameValuePair> processIntoVector(String strID, String strPW){
			
			Vector<NameValuePair> nameValue = new Vector<NameValuePair>();	
			nameValue.add(new BasicNameValuePair("securityNo","SECURITY_NO_PLACEHOLDER"));
			nameValue.add(new BasicNameValuePair("id", strID));  
			nameValue.add(new BasicNameValuePair("pw",strPW)); 
			
			return nameValue;
		}
	//---communication with the server function: the Data it receives goes to loginResult
		public void requestDataForServer(int iState,String strUrl,Context ctx) {
			switch(iState) {
				case 1:
				case 2:
					//start a thread that receives the Data from the Server, without waiting for it here
					new ProcessRequestToServerTask(ctx,iState) {
						@Override
						protected void onPostExecute(String strTemp) {
							loginResult(strTemp);
						}
					}.execute(strUrl);
					break;
				default:
					loginResult(null); // when Data don't receive
			}
		}   
		
	//---loading  Animation and loading login Screen
	public void loadAnimation() {
		Util.log(TAG,"LoadAnim1");
		//---loading Animation xml
		animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);	
		animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
		Util.log(TAG,"LoadAnim2");
		Util.log(TAG,"LoadAnim3");
		//---set the Visibility
		editID.setVisibility(View.VISIBLE); 
		editPW.setVisibility(View.VISIBLE);
		btnLogin.setVisibility(View.VISIBLE);
		Util.log(TAG,"LoadAnim4");
		//---Animation start
		editID.startAnimation(animFadeIn);
		editPW.startAnimation(animFadeIn);
		btnLogin.startAnimation(animFadeIn);
		Util.log(TAG,"LoadAnim5");
		imgLogo.startAnimation(animFadeOut);
		//---hide logo
		imgLogo.setVisibility(View.GONE);
		
	}  
	//---Function that initializes the first process in the App
	public void init() {
		imgLogo = (ImageView) findViewById(R.id.login_fadeout1);
		btnLogin = (ImageButton) findViewById(R.id.login_fadein3);
		btnLogin.setOnClickListener(this);
		editID = (EditText) findViewById(R.id.login_fadein1); 
		editPW = (EditText) findViewById(R.id.login_fadein2);
		editID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					editID .setHint("");
				} else {
					editID.setHint("아이디");
				}
			}
		});
		
		editPW.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					editPW .setHint("");
				} else {
					editPW.setHint("비밀번호");
				}
			}
		});
	}
	
	//--- when login button is pressed 
	public void loginProcess() {
		//---when Can't conect Network
		if(!isConnect()) {
			Util.log(TAG,"Network connect fail");
			cCommonMember.alramObteRelDialog(this, "인터넷이 연결 되어 있지않습니다. \n인터넷 연결 상태를 확인 해 주세요");
			return;
		}
		else Util.log(TAG,"Network connect success");
	
		inputID = editID.getText().toString();
		inputPW = editPW.getText().toString();
		cCommonMember.nameValue = processIntoVector(inputID, inputPW); // Vector Data to filed the login information
		//---request to server information; its answer comes to loginResult
		requestDataForServer(2,"http://attend-server.example/_mAppServer/attendApp/sfaffLogin_exec.asp", this);
	}
	
	//---when the answer of the server to the login arrives
	public void loginResult(String strRet) {
		 //---if data received
		if(strRet != null ) {
			//--- data split to "|"
			Util.log(TAG,strRet);
			String[] data = strRet.split("\\|");
			
			//---result data out to the log screen
			for(int i = 0; i<data.length; i++) {
				Util.log(TAG,data[i]);
			}
			
			//---If there is no error, move to second process 
			if(!data[0].startsWith("ERROR")) {  //no error
				cCommonMember.acaCode = data[3];
				cCommonMember.staffId = data[5];
				cCommonMember.strStaffName = data[6];
				cCommonMember.strEduName = data[4];
				//---Screen move to the second process
				Intent intent = new Intent(this, InputAttendCheck.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				return;
			}else {	//When an error occurs
				//--- set the dialog 
				final Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog);
				TextView tempText = (TextView) dialog.findViewById(R.id.textDialog);
				tempText.setTypeface(Typeface.createFromAsset(getAssets(),"NanumBarunGothic.ttf"));
				tempText.setText(data[2]);
				dialog.show(); 
				Button declineButton = (Button)dialog.findViewById(R.id.declineButton);
				declineButton.setTypeface(Typeface.createFromAsset(getAssets(),"NanumBarunGothic.ttf"));
				declineButton.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						dialog.dismiss(); // 다이얼로그를 닫는다
					}
				}); 
			}
		}
		else { //---when not receive data from server
			//------ set the dialog
			cCommonMember.alramObteRelDialog(this, "서버와 통신이 되지않습니다. \n 관리자에게 문의하시기 바라겠습니다");
		}	
	}
	
	//---when(back key)is pressed
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
				//---close to App(Dialog)
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle("종료")
				.setMessage("종료 하시겠어요?")
				.setPositiveButton("예",	new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
					}
				})
				.setNegativeButton("아니오", null)
				.show();
				break;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			//---when click the login button
			case R.id.login_fadein3:
				Util.log(TAG,"로그인 버튼 클릭");
				loginProcess(); // when login button is pressed 
				break;
		}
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
	//---when Activity Onstop()
	@Override
	protected void onStop() {    
	    Log.d(TAG, "onStop()");
	    super.onStop();   
	    //--- Data Cleanup
	    inputID = "";
	    inputPW = "";
	    editID.setText("");
	    editPW.setText("");
	}
	//---when Activity OnStart()
	@Override
	protected void onStart() {
	    Log.d(TAG, "onStart()");
	    super.onStart(); 
	   //--- Data Cleanup
	    inputID = "";
	    inputPW = "";
	    editID.setText("");
	    editPW.setText("");
	}
}

/*
 * Keeps values shared between screens in one static instance and shows a one-button message
 * dialog; screens fill the fields after login and read them when building requests.
 */
package obterel.smartschoolattendcheck;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.Vector;

import org.apache.http.NameValuePair;

/*
CommonMember.java
 class that remembers common information in the app
*/
public class CommonMember {
	public String acaCode;
	public Vector<NameValuePair> nameValue;
	public  String staffId;
	public  String strStaffName;
	public  String strEduName;
	/**
	 * Created once when the class loads, so every caller of getInstance sees the same fields.
	 */
	private  static  CommonMember cCommon_Member = new CommonMember();
	
	/**
	 * Resets the four strings to empty but leaves nameValue unchanged; before this call they are
	 * null.
	 */
	public void init() {
		acaCode = "";
		staffId = "";
		strStaffName = "";
		strEduName = "";
	}
	
	/**
	 * The declineButton listener is attached after show(), and tapping that button dismisses the
	 * dialog.
	 */
	public void alramObteRelDialog(Context ctx,String strAlram){
		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog);
		TextView temp = (TextView) dialog.findViewById(R.id.textDialog);
		temp.setTypeface(Typeface.createFromAsset(ctx.getAssets(),"NanumBarunGothic.ttf"));
		temp.setText(strAlram);
		dialog.show(); //다이얼로그를 보여준다.
		
		Button declineButton = (Button)dialog.findViewById(R.id.declineButton);
		declineButton.setTypeface(Typeface.createFromAsset(ctx.getAssets(),"NanumBarunGothic.ttf"));
		declineButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dialog.dismiss(); // 다이얼로그를 닫는다
			}
		}); 
	}
	
	public static CommonMember getInstance() {
		return cCommon_Member;
	}
}

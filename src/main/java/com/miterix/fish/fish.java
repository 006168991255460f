/*
 * Main game activity: it loads the native library, lays out the Cocos2d-x GL view, sets up the SMS
 * purchase SDK and creates the static GameHandler that turns posted requests into UI work. A
 * purchase flows from a message with what 1, through GameHandler, to payIAP, which orders the item
 * code from nativeGetString; a failed order reports -1 through nativeAddCoin. initMM must run
 * before payIAP because it sets mContext, mPurchase and mListener, and createHandler must run
 * before any of the Msg helpers post to the static handler.
 */
package com.miterix.fish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.gcmm.fishcoming.R;
import com.miterix.pay.GamePay;
import com.miterix.sim.SimCardInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import mm.sms.purchasesdk.SMSPurchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class fish extends Cocos2dxActivity{
	/**
	 * Looked up by name at the class-loader root through getResFileContent.
	 */
	private final static String CHANNEL_FILE = "mmiap.xml" ;
	private GamePay mGamePay = null;

	static final int HANDLER_MSG_ADDCOIN = 1;
	static final int HANDLER_MSG_EXIT = 2;
	static final int HANDLER_MSG_MOREGAME = 3;
	static final int HANDLER_MSG_BBS = 4;
	static final int HANDLER_MSG_ONLINECHECK = 5;
	/**
	 * Starts at -1 and is reset to -1 when an order fails.
	 */
	private int mType = -1;
	
	private int[] arryPrice = {4,6,10,20,30};
	private int[] arryItem = {430,700,1300,2750,4250}; 
	public static Activity FishActivity;
	/**
	 * Operator code from SimCardInfo, or "none" when the SIM is not ready or SDK setup throws; it
	 * stays null until one of those runs.
	 */
	public static String mProvidersID = null;
	private Cocos2dxGLSurfaceView mGLView;
	private Context mContext;
	public static SMSPurchase mPurchase;
	private PurchaseListener mListener;
	/**
	 * Static and replaced on every onCreate, so the Msg helpers post to whichever handler was
	 * created last.
	 */
	private static Handler handler;
	private String channelID;
	/**
	 * recordPurchaseEvent indexes this by type-1, so type 3 gives "1300金币".
	 */
	private String[] strName = new String[]{"430金币","700金币","1300金币","2750金币","4250金币"};
	static {
        System.loadLibrary("game");
    }
	private String LoadChannelID(Context context) {

		// Only a non-null result is cached; a missing file or a parse error returns null, and the
		// file is read again on the next call.
		if (channelID != null) {
			return channelID;
		}

		String mmiap = getResFileContent(CHANNEL_FILE ,context) ;
		if (mmiap == null ) return (channelID=null);

		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			byte[] b = mmiap.getBytes();
			parser.setInput(new ByteArrayInputStream(b),"utf-8");

			int event_type = parser.getEventType();
			// Every channel element overwrites channelID, so the last one wins; for example,
			// <c><channel>abc</channel></c> yields "abc".
			while(event_type!=XmlPullParser.END_DOCUMENT){
				switch(event_type){

				case XmlPullParser.START_TAG:
					if("channel".equals(parser.getName())){ 
						channelID = parser.nextText();
					}
					break;

				}

				event_type= parser.next();
			}

		} catch (XmlPullParserException e) {
			return (channelID=null);
		} catch (IOException e) {
			return (channelID=null);
		}

		return channelID ;
	}
	
	private   String getResFileContent(String fileName ,Context context) {

		String content = null;
		// Lines are joined with no separator because readLine strips them, and decoding uses the
		// platform default charset.
		InputStream is = context.getClass().getClassLoader()
		.getResourceAsStream(fileName);

		// Returns null when the resource is absent or when reading throws.
		if (is !=null) {	
			StringBuilder builder = new StringBuilder();	
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			try {
				while(reader.ready()) {
					builder.append(reader.readLine());
				}
				reader.close();
			} catch (IOException e) {
				return null ;
			}			
			content = builder.toString() ;
		}

		return content;

	}
	private void addCoinMsg(int type) {
		Message msg = new Message();
		msg.what = HANDLER_MSG_ADDCOIN;
		// arg1 carries the purchase type that GameHandler hands to payIAP.
		msg.arg1 = type;
        handler.sendMessage(msg);
	}

	private void exitMsg() {
		Message msg = new Message();
		msg.what = HANDLER_MSG_EXIT;
		handler.sendMessage(msg);
	}

	private void moreGameMsg() {
		Message msg = new Message();
		msg.what = HANDLER_MSG_MOREGAME;
		handler.sendMessage(msg);
	}

	private void bbsMsg() {
		Message msg = new Message();
		msg.what = HANDLER_MSG_BBS;
		handler.sendMessage(msg);
	}

	private void onlineCheckMsg() {
		Message msg = new Message();
		msg.what = HANDLER_MSG_ONLINECHECK;
		handler.sendMessage(msg);
	}
	
	public static String getProvidersID(){
		return mProvidersID;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		super.setPackageName(this.getApplication().getPackageName());
		setContentView(R.layout.game_demo);
		
		mGLView = (Cocos2dxGLSurfaceView) findViewById(R.id.game_gl_surfaceview);
		mGLView.setTextField((Cocos2dxEditText)findViewById(R.id.textField));
		FishActivity = this;
		initSIMCardInfo();
		
		// Runs before createHandler, so the SDK fields are set before any posted purchase can
		// reach payIAP.
		initMM();
		com.umeng.a.b.a.d(this);
		com.umeng.b.a.a(this);
		createHandler();
	}

	private void initMM()
	{
		mContext = this;
		MessageHandler handler = new MessageHandler(this);
		mListener = new PurchaseListener(this, handler);
		mPurchase = SMSPurchase.getInstance();
		try {
			
			// Uses native strings 5 and 6, while payIAP asks for type-1, so purchase types 1 to 5
			// use codes 0 to 4.
			mPurchase.setAppInfo(getStringCode(5), getStringCode(6),1);
		} catch (Exception e) {
			// Setup failures are swallowed and only set mProvidersID to "none"; smsInit still runs
			// after a setAppInfo failure.
			mProvidersID = "none";
		}
		try	{
			mPurchase.smsInit(mContext, mListener);
		}	catch(Exception e) {
			mProvidersID = "none";
		}
	}
	private void initSIMCardInfo(){
		// getInstance returns the same instance on both calls after the first one creates it.
		if(SimCardInfo.getInstance(this).getSimState() == TelephonyManager.SIM_STATE_READY){
			mProvidersID = SimCardInfo.getInstance(this).getOperator();
		} else{
			showToast("未插入SIM卡");
			mProvidersID = "none";
		}
	}
	private void createHandler() {
		handler = new GameHandler(this);
	}
	
	/**
	 * Type 3 orders getStringCode(2); mType stays set while the order is pending, and getType
	 * exposes it.
	 */
	final void payIAP(int type){
		setType(type);
		try {
			mPurchase.smsOrder(mContext, getStringCode(mType-1), mListener);
			
		} catch (Exception e) {
			// On failure the native side receives -1 through addCoin and mType returns to -1;
			// otherwise SDK results go to mListener.
			showToast("初始化失败");
			addCoin(-1);
			setType(-1);
		}
	}
	
	private void showToast(String show){
		Toast.makeText(this, show, Toast.LENGTH_LONG).show();
	}

    final void showExitAlert() {
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setTitle("确定要退出捕鱼来了？");
        dlg.setPositiveButton("确定", new ExitConfirmListener(this));
        dlg.setNegativeButton("取消", new DismissListener(this));
        dlg.show();
    }

    final void showSupportDlg() {
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setTitle("客服");
        dlg.setMessage("客服电话：000-00000000\n客服邮箱：service@support.example");
        dlg.setPositiveButton("确定", new DismissListener(this));
        dlg.show();
    }
	
    private native static void nativeAddCoin(int add);

	public void addCoin(int add){
		nativeAddCoin(add);
	}

    private native static void nativeExit();

    public void exitGame() {
        com.umeng.a.b.a.c(this);
        nativeExit();
    }
    
    public int getType(){
    	return mType;
    }
    
    public void setType(int type){
    	mType = type;
    }

    @Override
    protected void onPause() {
        // Pauses the GL view together with the activity so rendering stops while the activity is
        // in the background.
        super.onPause();
        mGLView.onPause();
        com.umeng.a.b.a.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGLView.onResume();
        com.umeng.a.b.a.b(this);
    }

    /**
     * type must be 1 to 5; any other value throws ArrayIndexOutOfBoundsException on strName.
     */
    public void recordPurchaseEvent(int type) {
        com.umeng.a.b.a.a(this, "pay_gc_fishcoming", strName[type-1]);
    }
	
    /**
     * Depends on the library loaded in the static block; the meaning of each index is fixed by
     * native code.
     */
    public String getStringCode(int type) {
        return nativeGetString(type);
    }
	private static native String nativeGetString(int type);
}

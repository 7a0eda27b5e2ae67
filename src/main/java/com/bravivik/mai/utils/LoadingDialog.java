/*
 * Wraps one ProgressDialog, created from the given Context, to show either a spinner with a fixed
 * message or a seconds countdown that closes itself. showLoading and showCountdown reuse that same
 * dialog. For the countdown, a background thread posts messages to mHandler, which rewrites or
 * dismisses the dialog on the thread that built this object. The cancelable flag only affects the
 * back-key listener that showLoading installs.
 */
package com.bravivik.mai.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

public class LoadingDialog {
	private ProgressDialog progressDialog;
	private Context mContext;
	/**
	 * Read by the back-key listener when the key arrives, not when showLoading runs, so
	 * setCancelable still takes effect while the dialog is showing.
	 */
	private boolean cancelable=true;
	
	public  LoadingDialog(Context context){
		this.mContext=context;
		progressDialog = new ProgressDialog(mContext);
	}
	
	public void setCancelable(boolean iCancelable){
		this.cancelable=iCancelable;
	}
	
	public void showLoading(String loadingMsg){
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(loadingMsg);
		progressDialog.setCancelable(false);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				
				// A repeat count of 0 limits this to the first event of a press. The key is
				// consumed either way, so a non-cancelable dialog stays open instead of falling
				// back to default handling.
				if (keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0) {
					if (cancelable) {
						progressDialog.dismiss();
					}
					return true;
				}
				return false;
			}
		});
		
		progressDialog.show();
	}
	
	// arg1为0时更新倒计时文字，否则关闭对话框
	@SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			int arg=msg.arg1;
			if (arg==0) {
				progressDialog.setMessage(msg.obj+","+msg.what+"秒");
			}else {
				if (progressDialog != null)
					progressDialog.dismiss();
			}
		}
	};
	
	public void showCountdown(final String loadingMsg,final int length) {

		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(loadingMsg+","+length+"秒");
		
		new Thread(){
			@Override
			public void run() {
				int legth2=length;
				// For length 3, the thread sends 2, 1 and 0 one second apart, then a dismiss
				// message. A length of 0 or less skips the loop and dismisses at once.
				while (legth2>0) {
					legth2=legth2-1;
					try {
						sleep(1000);
						Message msg=new Message();
						msg.obj=loadingMsg;
						msg.what=legth2;
						msg.arg1=0;
						mHandler.sendMessage(msg);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				Message msg=new Message();
				msg.obj=loadingMsg;
				msg.what=legth2;
				msg.arg1=-1;
				mHandler.sendMessage(msg);
			}
		}.start();

		
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	public void hideloadingDialog(){
		
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
	}

}

/*
 * Shows one offer and, when its action button is pressed, opens the offer wall of the SDK that
 * matches the offer's provider code. onCreate reads the offer from the "object" extra and fills
 * the header and details. It also creates an AppOfferWall for the user's uid, queues
 * InstallInitTask and shows a progress dialog. Each onResume asks AppConnect for points, with this
 * activity as the notifier, and queues a new InstallStatusTask; onDestroy shuts down three of the
 * SDKs.
 */
package com.elnera.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;
import com.dlnetwork.OfferWall;
import com.obnovex.appoffer.AppOfferWall;
import com.elnera.lezhuan.R;
import com.elnera.model.AdObject;
import com.elnera.update.BackgroundExecutor;
import com.elnera.update.ImageLoader;
import com.elnera.update.ProgressDialogs;
import com.elnera.update.UserSession;
import net.miidiwall.SDK.SdkCommand;
import net.miidiwall.SDK.SdkFacade;
import net.youmi.android.offers.OffersManager;

public class InstallActivity extends BaseActivity implements View.OnClickListener
		, UpdatePointsNotifier, SdkCommand {

	private Button actionButton;
	private TextView titleView;
	private TextView subtitleView;
	private ImageView iconView;
	private FrameLayout contentLayout;
	private LinearLayout bottomLayout;
	private TextView hintView;
	
	AdObject offer;
	AppOfferWall offerWall;
	
	/**
	 * The points callbacks from AppConnect only log the outcome and do not change any field.
	 */
	@Override
	public final void getUpdatePointsFailed(String msg) {
		Log.i("AppLog", "error=" + msg);
	}
	
	@Override
	public final void getUpdatePoints(String currency, int points) {
		Log.i("AppLog", "getUpdatePoints="+currency+": "+points);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.install_action:
			// The provider value is cast to int before matching; code 11 does nothing, and unknown
			// codes show a toast.
			switch ((int)offer.getProvider()) {
			case 11:
				break;
			case 21:
				Intent intent = new Intent(InstallActivity.this, LiMeiAdwallActivity.class);
				// appId is passed as the "aid" extra; it is a field with no initializer, so it is
				// null until something assigns it.
				intent.putExtra("aid", appId);
				startActivity(intent);
				break;
			case 23:
				OffersManager.getInstance(this).showOffersWall();
				break;
			case 24:
				AppConnect.getInstance(this).showOffers(this, appId);
				break;
			case 26:
				offerWall.showOffers(this);
				break;
			case 29:
				SdkFacade.sendCommand(this);
				break;
			case 33:
				OfferWall.show(InstallActivity.this);
				break;
			default:
				Toast.makeText(this, 2131230898, 3000).show();
				break;
			}
			break;
		case R.id.header_back_button:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(2130903050);
		
		actionButton = (Button)findViewById(R.id.install_action);
		actionButton.setOnClickListener(this);
		
		findViewById(R.id.header_back_button).setOnClickListener(this);
		((TextView)findViewById(R.id.header_title)).setText(2131230782);
		
		titleView = (TextView)findViewById(R.id.install_title);
		subtitleView = (TextView)findViewById(R.id.install_subtitle);
		iconView = (ImageView)findViewById(R.id.install_icon);
		contentLayout = (FrameLayout)findViewById(R.id.install_action_content);
		bottomLayout = (LinearLayout)findViewById(R.id.install_bottom_container);
		hintView = (TextView)findViewById(R.id.install_status_hint);
		
		Intent intent = getIntent();
		// The starting intent must carry a serializable AdObject under "object", because the lines
		// just below use it directly.
		offer = (AdObject)intent.getSerializableExtra("object");
		
		titleView.setText(offer.getTitle());
		subtitleView.setText(offer.getSubtitle());		
		ImageLoader.display(offer.getIconUrl(), iconView, this);
		
		offerWall = new AppOfferWall(this, UserSession.getInstance(this).getUid());
		BackgroundExecutor.getInstance().execute(new InstallInitTask(this));
			
		// The progress dialog is shown after the init task has been queued.
		loadingDialog = ProgressDialogs.show(this);
	}
	
	boolean pointsUpdated = false;
	String statusText = "";
	String lastMessage = "";
	Handler handler = new InstallStatusHandler(this);
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Shuts down the OffersManager, AppConnect and AppOfferWall instances when the activity
		// goes away.
		OffersManager.getInstance(this).onAppExit();
		AppConnect.getInstance(this).close();
		offerWall.close();
	}


	@Override
	protected void onResume() {
		super.onResume();
		AppConnect.getInstance(this);
		AppConnect.getPoints(this);
		
		// When pointsUpdated is true, resuming reveals the offer content and the bottom bar and
		// hides the status hint; otherwise the visibility is left as it was.
		if (pointsUpdated) {
			contentLayout.setVisibility(View.VISIBLE);
			hintView.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);
		}
		
		// A fresh status task is queued on every resume, so returning from an offer wall triggers
		// another check.
		InstallStatusTask statusTask = new InstallStatusTask(this);
		BackgroundExecutor.getInstance().execute(statusTask);
	}
	Dialog loadingDialog;
	String appId;
}

/*
 * Camera screen that extends the base activity with OBIS handling and a pulsing barcode button. It
 * registers itself as the view model's OBIS selection listener. It asks for a meter id up front
 * when barcode-searching with a preset water meter. It also forces the capture button visible when
 * the OBIS overlay would replace it and manual capture buttons are off. The barcode pulse follows
 * the view model's barcodeButtonAnimation LiveData and is cancelled in onStop.
 */
package com.lorlebex.pixometer.ui.camera.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.animation.BounceInterpolator;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lorlebex.database.models.MeterModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.databinding.ActivityCameraBinding;

import java.util.Objects;

public class DefaultCameraActivity extends BaseCameraActivity {
	/**
	 * Reused across toggles. It is created on the first enable and cancelled on disable, re-enable
	 * and onStop.
	 */
	private AnimatorSet scaleDown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered after super.onCreate; until then the CSR view model will not start its OBIS
		// selection timer.
		this.cameraViewModel.setSelectObisListener(this::showSelectObisDialog);
	}

	@Override
	protected void onStop() {
		if (scaleDown != null) {
			scaleDown.cancel();
		}
		super.onStop();
	}

	@Override
	void initVariables(boolean barcodeSearch) {
		super.initVariables(barcodeSearch);
		if(cameraViewModel.barcodeSearch && cameraViewModel.presetMeter != null && Objects.equals(cameraViewModel.presetMeter.getPhysicalMedium(), "water")){
			showMeterIdDialog();
		}
		// Every emission either restarts the pulse or stops it and resets the button scale.
		cameraViewModel.barcodeButtonAnimation.observe(this, this::initBarcodeButtonAnimation);
	}

	@Override
	public void initViewModel() {
		cameraBinding = DataBindingUtil.setContentView(this, R.layout.activity_camera);

		cameraBinding.setView(this);
	}

	@Override
	public void initMeterSettings(@NonNull MeterModel meter){
		super.initMeterSettings(meter);
		boolean showObisOverlayInsteadOfCaptureButton = this.cameraViewModel.shouldShowObisOverlayInsteadOfCaptureButton();
		// When the view model prefers the OBIS overlay but manual capture buttons are off, the
		// capture button is kept visible.
		if(showObisOverlayInsteadOfCaptureButton && !this.cameraViewModel.showObisManualCaptureButtons) {
			this.cameraViewModel.captureButtonVisible.set(true);
		}
	}

	private void initBarcodeButtonAnimation(boolean enable) {
		if (!enable) {
			if (scaleDown != null) {
				scaleDown.cancel();
			}
			// The scale is reset to 1 so a cancelled pulse does not leave the button shrunk.
			cameraBinding.barcode.setScaleX(1f);
			cameraBinding.barcode.setScaleY(1f);
		} else {
			if (scaleDown == null) {
				scaleDown = new AnimatorSet();
			} else {
				// The running set is cancelled before being reconfigured, so two pulses never play
				// at once.
				scaleDown.cancel();
			}
			// REVERSE with INFINITE repeats makes the button swing between full size and 75% for
			// as long as the set runs.
			ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(cameraBinding.barcode, "scaleX", 1f, 0.75f);
			ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(cameraBinding.barcode, "scaleY", 1f, 0.75f);
			scaleDownX.setRepeatCount(ObjectAnimator.INFINITE);
			scaleDownY.setRepeatCount(ObjectAnimator.INFINITE);
			scaleDownX.setRepeatMode(ObjectAnimator.REVERSE);
			scaleDownY.setRepeatMode(ObjectAnimator.REVERSE);
			scaleDown.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
					// When the set starts, each animator jumps 700 ms into its cycle instead of
					// beginning from full size.
					scaleDownX.setCurrentPlayTime(700);
					scaleDownY.setCurrentPlayTime(700);
				}

				@Override
				public void onAnimationEnd(Animator animation) {

				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}
			});
			// The set's duration and interpolator are passed to both child animators, so one
			// full-to-75% swing takes 1000 ms with a bounce.
			scaleDown.setDuration(1000);
			scaleDown.setInterpolator(new BounceInterpolator());
			scaleDown.play(scaleDownX).with(scaleDownY);
			// The first pulse starts 5200 ms after enabling.
			scaleDown.setStartDelay(5200);
			scaleDown.start();
		}
	}

}

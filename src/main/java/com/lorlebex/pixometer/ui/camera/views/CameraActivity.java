/*
 * Camera screen that only inflates the camera layout through data binding and binds itself as the
 * layout's view.
 */
package com.lorlebex.pixometer.ui.camera.views;

import androidx.databinding.DataBindingUtil;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.databinding.ActivityCameraBinding;

public class CameraActivity extends BaseCameraActivity {

	@Override
	public void initViewModel(){
		cameraBinding = DataBindingUtil.setContentView(this, R.layout.activity_camera);
		cameraBinding.setView(this);
	}

}

package com.dorronor.houseStaff;

import android.content.Intent;
import android.os.Vibrator;
import android.view.View;

import com.dorronor.houseStaff.activity.BaseActivity;
import com.dorronor.houseStaff.activity.HistoryOrderActivity;
import com.dorronor.houseStaff.activity.LoginActivity;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.fragment.MineFragment;
import com.dorronor.houseStaff.model.EventBusModel;
import com.dorronor.houseStaff.service.RequestOrderService;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;

/**
 * The main screen: the "Mine" page and the way to the history orders. Listens on EventBus for
 * logout (type 1, which also stops the order watch) and new orders (type 2, which vibrate when the
 * setting's switch is on).
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new MineFragment()).commit();
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        findViewById(R.id.mTvHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, HistoryOrderActivity.class));
            }
        });
        readPush(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readPush(intent);
    }

    /**
     * A push opens this screen with "type" 2 for a new order and its text under "Msg".
     */
    private void readPush(Intent intent) {
        if (intent.getIntExtra("type", 0) == 2) {
            ToastUtil.show(this, intent.getStringExtra("Msg"));
        }
    }

    public void onEventMainThread(EventBusModel event) {
        if (event.getType() == 1) {
            stopService(new Intent(this, RequestOrderService.class));
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else if (event.getType() == 2) {
            ToastUtil.show(this, event.getMessage());
            if (Hawk.get(Api.IsShockKey, false)) {
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

package com.telnetec.tool.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.telnetec.tool.base.MTApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered observers when the connection drops or comes back. The receiver is
 * registered for connectivity broadcasts on the application context while at least one observer
 * is registered, and unregistered when the last one leaves.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    public interface NetStateChangeObserver {
        void onNetDisconnected();

        void onNetConnected(NetworkType networkType);
    }

    private static NetStateChangeReceiver receiver;
    private static final List<NetStateChangeObserver> observers = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkType networkType = NetworkUtil.getNetworkType(context);
        for (NetStateChangeObserver observer : new ArrayList<>(observers)) {
            if (networkType == NetworkType.NETWORK_NO) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(networkType);
            }
        }
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        if (observer == null || observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        if (receiver == null) {
            receiver = new NetStateChangeReceiver();
            MTApplication.getInstance().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Removes the observer; the receiver itself is unregistered with the last observer.
     */
    public static void unRegisterReceiver(NetStateChangeObserver observer) {
        observers.remove(observer);
        if (observers.isEmpty() && receiver != null) {
            MTApplication.getInstance().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}

// Stand-in for the host app's profile-area services (sign-in, users, anchors, subscriptions, statistics, channel link), in memory.
package com.yy.mobile.host;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNNobleInfoNotify_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryFansNum_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.util.NetworkUtils;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.profile.AnchorInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public final class ProfileHost {
    public static final class User {
        public final long uid;
        public String nickName;
        public long yyId;
        public List<String> labels = new ArrayList<>();
        public int fans;
        public int nobleLevel;
        public long topSid;
        public long subSid;
        public long roomId;
        public long signChannel;

        User(long uid, String nickName) {
            this.uid = uid;
            this.nickName = nickName;
        }

        public User labels(String... labels) {
            this.labels = new ArrayList<>(Arrays.asList(labels));
            return this;
        }
    }

    private static final Map<Long, User> sUsers = new HashMap<>();
    private static final Map<Long, Set<Long>> sSubscriptions = new HashMap<>();
    private static final List<String> sStatistics = new ArrayList<>();
    private static Application sApp;

    private ProfileHost() {
    }

    public static synchronized void register(Application app) {
        sApp = app;
        sUsers.clear();
        sSubscriptions.clear();
        sStatistics.clear();
        LoginUtil.signOut();
        ICoreManagerBase.registerCore(IUserCore.class, new UserCore());
        ICoreManagerBase.registerCore(IProfileCore.class, new ProfileCore());
        ICoreManagerBase.registerCore(ISubscribeCore.class, new SubscribeCore());
        ICoreManagerBase.registerCore(IHiidoStatisticCore.class, new HiidoCore());
        ICoreManagerBase.registerCore(IHiidoStatisticNewCore.class, new HiidoCore());
        ICoreManagerBase.registerCore(IChannelLinkCore.class, new ChannelLinkCore());
        app.registerReceiver(new BroadcastReceiver() {
            private boolean mAvailable = NetworkUtils.isNetworkAvailable(sApp);

            @Override
            public void onReceive(Context context, Intent intent) {
                boolean now = NetworkUtils.isNetworkAvailable(context);
                RxBus.getDefault().post(new IConnectivityClient_onConnectivityChange_EventArgs(mAvailable, now));
                mAvailable = now;
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized User seedUser(long uid, String nickName) {
        User user = new User(uid, nickName);
        sUsers.put(uid, user);
        return user;
    }

    public static synchronized boolean isSubscribed(long uid, long anchorUid) {
        Set<Long> set = sSubscriptions.get(uid);
        return set != null && set.contains(anchorUid);
    }

    public static synchronized List<String> sentStatistics() {
        return new ArrayList<>(sStatistics);
    }

    private static synchronized User user(long uid) {
        return sUsers.get(uid);
    }

    private static void post(Object event) {
        RxBus.getDefault().post(event);
    }

    static final class UserCore implements IUserCore {
        @Override
        public UserInfo getCacheLoginUserInfo() {
            return LoginUtil.isLogined() ? info(LoginUtil.getUid()) : null;
        }

        @Override
        public void requestDetailUserInfo(long uid) {
            post(new IUserClient_onRequestDetailUserInfo_EventArgs(uid, user(uid) == null ? null : info(uid)));
        }

        private static UserInfo info(long uid) {
            UserInfo info = new UserInfo();
            info.userId = uid;
            User user = user(uid);
            if (user != null) {
                info.nickName = user.nickName;
                info.yyId = user.yyId;
            }
            return info;
        }
    }

    static final class ProfileCore implements IProfileCore {
        @Override
        public void requestProfile(long uid) {
            User user = user(uid);
            AnchorInfo info = null;
            if (user != null) {
                info = new AnchorInfo();
                info.uid = uid;
                info.isLiving = user.topSid > 0 ? 1 : 0;
                info.topId = user.topSid;
                info.subId = user.subSid;
                info.roomIdLong = user.roomId;
                info.signChLong = String.valueOf(user.signChannel);
                info.labels = new ArrayList<>(user.labels);
            }
            post(new IProfileClient_onRequestProfile_EventArgs(uid, info));
        }

        @Override
        public void queryFansNum(long uid) {
            User user = user(uid);
            post(new IProfileClient_onQueryFansNum_EventArgs(uid, user == null ? 0 : user.fans));
        }

        @Override
        public void queryChannelIdByUid(long uid) {
            User user = user(uid);
            post(new IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs(uid,
                    user == null ? 0 : user.topSid, user == null ? 0 : user.subSid));
        }

        @Override
        public void queryNobleInfo(long uid) {
            User user = user(uid);
            post(new IEntIdentityClient_onNNobleInfoNotify_EventArgs(uid, user == null ? 0 : user.nobleLevel));
        }

        @Override
        public void querySignChannel(long uid) {
            User user = user(uid);
            post(new IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs(uid, user == null ? 0 : user.signChannel));
        }
    }

    static final class SubscribeCore implements ISubscribeCore {
        @Override
        public void subscribe(long anchorUid) {
            post(new ISubscribeClient_onSubscribeResult_EventArgs(anchorUid, change(anchorUid, true)));
        }

        @Override
        public void unSubscribe(long anchorUid) {
            post(new ISubscribeClient_onUnSubscribeResult_EventArgs(anchorUid, change(anchorUid, false)));
        }

        @Override
        public Observable<Boolean> querySubscribeState(final long anchorUid) {
            return Observable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    if (!LoginUtil.isLogined()) throw new IllegalStateException("not signed in");
                    return isSubscribed(LoginUtil.getUid(), anchorUid);
                }
            });
        }

        private static boolean change(long anchorUid, boolean subscribe) {
            if (!LoginUtil.isLogined()) return false;
            synchronized (ProfileHost.class) {
                Set<Long> set = sSubscriptions.get(LoginUtil.getUid());
                if (set == null) sSubscriptions.put(LoginUtil.getUid(), set = new HashSet<>());
                if (subscribe) set.add(anchorUid);
                else set.remove(anchorUid);
            }
            return true;
        }
    }

    static final class HiidoCore implements IHiidoStatisticCore, IHiidoStatisticNewCore {
        @Override
        public String getHdid() {
            SharedPreferences prefs = sApp.getSharedPreferences("host_statistic", Context.MODE_PRIVATE);
            String hdid = prefs.getString("hdid", null);
            if (hdid == null) {
                hdid = UUID.randomUUID().toString();
                prefs.edit().putString("hdid", hdid).apply();
            }
            return hdid;
        }

        @Override
        public void sendEventStatistic(String eventId, String label, Map<String, String> properties) {
            synchronized (ProfileHost.class) {
                sStatistics.add(eventId + "/" + label + " " + properties);
            }
        }
    }

    static final class ChannelLinkCore implements IChannelLinkCore {
        private long mTopSid;
        private long mSubSid;
        private String mTemplate;
        private String mSrc;
        private boolean mInChannel;

        @Override
        public synchronized void joinChannel(long sid, long ssid, String template, String src) {
            mTopSid = sid;
            mSubSid = ssid;
            mTemplate = template;
            mSrc = src;
            mInChannel = true;
        }

        @Override
        public synchronized void leaveChannel() {
            mTopSid = mSubSid = 0;
            mTemplate = mSrc = null;
            mInChannel = false;
        }

        @Override
        public synchronized long getCurrentTopSid() {
            return mTopSid;
        }

        @Override
        public synchronized long getCurrentSubSid() {
            return mSubSid;
        }

        @Override
        public synchronized String getCurrentTemplate() {
            return mTemplate;
        }

        @Override
        public synchronized String getCurrentSrc() {
            return mSrc;
        }

        @Override
        public synchronized boolean isInChannel() {
            return mInChannel;
        }
    }
}

/*
 * Tracks the user's gold, right (tip) and key counts by combining local balances stored in Shared
 * with the counts on the user object from Helper, and reports totals to a GoldSync listener. The
 * constructor must create the Shared store before anything reads it, then pushes current totals
 * through syncGoldUi. Each add or clear method changes one source and then notifies the listener
 * again. syncServer only arms a one-second Handler timer.
 */
package com.zalnodex.giftcodefree.helper;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.zalnodex.giftcodefree.Fragments.RightFragment;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.Shared;
import com.zalnodex.giftcodefree.daily.RewardHelper;

public class GoldHelper {
    public static String TAG="GoldHelper";
    private final Context context;
    private final GoldSync sync;
    private Shared shared=null;

    private Shared getShared(){

        return shared;
    }

    /**
     * Preference key for the local gold balance, which is stored as a string rather than an int.
     */
    private String ipno="allah";
    final String SLOT_RIGHT="slot_right";
    public GoldHelper(Context context, GoldSync goldSync) {
        this.context=context;
        this.sync=goldSync;
        shared=new Shared(context);

        sync();
        syncGoldUi();

    }


    /**
     * Returns when both arguments are zero or while isSync is set. Otherwise it posts syncRunnable
     * once, and until that runs a second later and clears syncHandler, further calls post nothing.
     * The log line only reports comparisons and changes no state.
     */
    private void syncServer(int gold,int right){


        Log.d(TAG, "syncServer: "+(getLocalRight()>right || getLocalRight()<right*-1)+" "+(getLocalGold()>gold || getLocalGold()<gold*-1)+" "+((gold==0 && right==0)));
        if (gold==0 && right==0)return;

        if (isSync)return;
        if (syncHandler==null){
            // new Handler() binds to the calling thread's Looper, so this path needs a thread that
            // has one, such as the main thread.
            syncHandler= new Handler();

            syncHandler.postDelayed(syncRunnable, 1000);
        }
    }



    public void sync(){
        syncServer(0,0);
    }
    /**
     * Example: local gold stored as "20" plus user gold 100 gives 120. With no user, only the
     * local 20 counts.
     */
    public int getTotalGold(){
        int x=0;
        x=getLocalGold();
        Log.d(TAG, "getTotalGold: "+x);
        if (Helper.getUser(context)!=null) {
            x=x+Helper.getUser(context).getGold();
            Log.d(TAG, "getTotalGold: "+x);
        }
        return x;
    }
    public int getTotalRight(){
        int x=0;
        x=getLocalRight();
        if (Helper.getUser(context)!=null){
            x=x+Helper.getUser(context).getTip();

        }
        return x;
    }
    private boolean isSync=false;
    private Handler syncHandler=null;
    private Runnable syncRunnable=new Runnable() {
        @Override
        public void run() {
            syncHandler=null;
        }
    };

    public void clearLocalGold(){
        getShared().newEntry(ipno,"0");
        syncGoldUi();

    }
    /**
     * A stored value that does not parse as an int yields 0 instead of throwing.
     */
    public int getLocalGold(){
        try {
            Shared shared=getShared();
            return Integer.parseInt( shared.getString(ipno, "0"));
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }
    public int getLocalRight(){
        Shared shared=getShared();
        return shared.getInt(SLOT_RIGHT,0);
    }
    /**
     * Adds to the user's gold, not the local balance. The listener gets the total plus the
     * RewardHelper amount, while the return value is the user's gold alone, or 0 with no user. A
     * failing or null listener is caught and logged.
     */
    public int addGold(int add){

        if (Helper.getUser()==null)return  0;
        Helper.getUser().addGold(add);

        try {
            sync.onGold(getTotalGold()+(RewardHelper.getInstance()!=null ? RewardHelper.getInstance().getGG() : 0));
        }catch (Exception e){
            e.printStackTrace();
        }
        return Helper.getUser().getGold();
    }
    public int addTip(int add){

        if (Helper.getUser()==null)return  0;
        Helper.getUser().addTip(add);

        try {
            sync.onRight(getTotalRight()+(RewardHelper.getInstance()!=null ? RewardHelper.getInstance().getTip() : 0));
        }catch (Exception e){
            e.printStackTrace();
        }
        return Helper.getUser().getTip();
    }
    /**
     * With no listener, nothing is reported and syncServer is never reached.
     */
    public void syncGoldUi(){
        if (sync!=null) {
            if(RewardHelper.getInstance()!=null) {
                sync.onGold(getTotalGold()+ RewardHelper.getInstance().getGG());
                sync.onRight(getTotalRight()+ RewardHelper.getInstance().getTip());
            } else {
                sync.onGold(getTotalGold());
                sync.onRight(getTotalRight());
            }
            sync.onKey(getKeyCount());
            syncServer(500, 50);
        }
    }

    public int getKeyCount() {
        if (Helper.getUser() == null)return 0;
        return Helper.getUser().getKey();
    }

    public int addLocalKey(int add) {
        if (Helper.getUser() != null)
            Helper.getUser().setKey(getKeyCount() + add);
        try {
            sync.onKey(getKeyCount());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return getKeyCount();
    }


    public int getGoldCount() {
        if (Helper.getUser()==null)return 0;
        return Helper.getUser().getGold();
    }

    public boolean totalGoldOk(int ok) {
        Log.d(TAG, "totalGoldOk: "+getTotalGold()+" "+ok);
        if (getTotalGold() >= ok) {
            return true;
        } else {
            try {
                Toast.makeText(context, context.getString(R.string.not_enough_gold), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }
    public boolean totalRightOk(int ok){


        if (getTotalRight() >= ok) {
            return true;
        } else {
            // The shortfall opens RightFragment instead of a toast, so Helper.getActivity() must
            // return a live activity here.
            RightFragment.show(Helper.getActivity().getSupportFragmentManager());
            return false;
        }
    }


    public void clearLocalRight() {
        getShared().newEntry(SLOT_RIGHT,0);
        syncGoldUi();

    }
}

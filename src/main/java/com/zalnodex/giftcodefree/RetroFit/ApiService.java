/*
 * Declares, as a Retrofit interface, the HTTP endpoints the app calls. These cover login, purchase
 * and subscription verification, store and energy products, machine rentals and gold collection,
 * inventory, leaderboards, support tickets, referrals and a tile game. Each method returns a Call
 * that the caller must execute or enqueue, and the base URL comes from whichever Retrofit instance
 * creates the interface. Paths that start with "/" resolve from the host root, while paths without
 * a leading slash resolve against the base URL's own path. Most endpoints identify the user
 * through a user_id query parameter or a request body, while the tile game methods take a complete
 * Authorization header value from the caller.
 */
package com.zalnodex.giftcodefree.RetroFit;

import com.zalnodex.giftcodefree.BillingApi.BillingManager;
import com.zalnodex.giftcodefree.Models.BuyGoldRequest;
import com.zalnodex.giftcodefree.Models.BuyGoldResponse;
import com.zalnodex.giftcodefree.Models.CollectResponse;
import com.zalnodex.giftcodefree.Models.CreateTicketRequest;
import com.zalnodex.giftcodefree.Models.CreateTicketResponse;
import com.zalnodex.giftcodefree.Models.EnergyProduct;
import com.zalnodex.giftcodefree.Models.GenericResponse;
import com.zalnodex.giftcodefree.Models.HasTicketResponse;
import com.zalnodex.giftcodefree.Models.InventoryItem;
import com.zalnodex.giftcodefree.Models.LeadersResponse;
import com.zalnodex.giftcodefree.Models.Machine;
import com.zalnodex.giftcodefree.Models.MarkReadRequest;
import com.zalnodex.giftcodefree.Models.PasswordLoginRequest;
import com.zalnodex.giftcodefree.Models.PurchaseRequestBody;
import com.zalnodex.giftcodefree.Models.PushTokenUpdate;
import com.zalnodex.giftcodefree.Models.RedeemRequest;
import com.zalnodex.giftcodefree.Models.RedeemResponse;
import com.zalnodex.giftcodefree.Models.ReferralStats;
import com.zalnodex.giftcodefree.Models.ReferrerResponse;
import com.zalnodex.giftcodefree.Models.RentRequest;
import com.zalnodex.giftcodefree.Models.RentResponse;
import com.zalnodex.giftcodefree.Models.RentalMachine;
import com.zalnodex.giftcodefree.Models.SendSupportMessageRequest;
import com.zalnodex.giftcodefree.Models.ServerResponse;
import com.zalnodex.giftcodefree.Models.StoreProduct;
import com.zalnodex.giftcodefree.Models.SupportMessage;
import com.zalnodex.giftcodefree.Models.TileHistoryResponse;
import com.zalnodex.giftcodefree.Models.TilePreviewResponse;
import com.zalnodex.giftcodefree.Models.TileRevealRequest;
import com.zalnodex.giftcodefree.Models.TileRevealResponse;
import com.zalnodex.giftcodefree.Models.TileSessionResponse;
import com.zalnodex.giftcodefree.Models.UserData;
import com.zalnodex.giftcodefree.Models.WheelItems;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * The raw body is returned unparsed, and the caller must read and close the ResponseBody.
     */
    @GET("country")
    Call<ResponseBody> getCountryRaw();

    @POST("/api/googlelogin")
    Call<UserData> sendUserData(@Body ServerResponse response);

    @POST("/api/buy_cash")
    Call<ServerResponse> verifyPurchase(@Body PurchaseRequestBody body);

    /**
     * The configuration comes back as a loose key-to-value map rather than a typed model.
     */
    @GET("configs")
    Call<Map<String, Object>> getConfigs();

    @GET("/api/minigames")
    Call<List<WheelItems>> getWheelItems();

    @GET("/api/store")
    Call<List<StoreProduct>> getStoreProducts();

    @GET("/api/machines")
    Call<List<Machine>> getMachines();

    /**
     * The Void result means any response body is ignored; only the status matters.
     */
    @POST("/update_push_token")
    Call<Void> updatePushToken(@Body PushTokenUpdate body);

    @GET("/api/energy_products")
    Call<List<EnergyProduct>> getEnergyProducts();

    @POST("/api/rent_machine")
    Call<RentResponse> rentMachine(@Body RentRequest request);

    @GET("/api/my_rentals")
    Call<List<RentalMachine>> getMyRentals(@Query("user_id") String userId);

    /**
     * This POST sends both identifiers as query parameters and has no request body.
     */
    @POST("/api/collect_gold")
    Call<CollectResponse> collectGold(
            @Query("user_id") String userId,
            @Query("rental_id") int rentalId
    );

    @POST("/api/password_login")
    Call<UserData> passwordLogin(@Body PasswordLoginRequest request);

    @GET("/api/inventory")
    Call<List<InventoryItem>> getInventory();

    @GET("/api/leaders")
    Call<LeadersResponse> getLeaders();

    @GET("/api/get_my_ticket")
    Call<List<SupportMessage>> getMyTicketMessages(@Query("user_id") String userId);

    @POST("/api/send_message")
    Call<Void> sendSupportMessage(@Body SendSupportMessageRequest body);

    @POST("/api/create_ticket")
    Call<CreateTicketResponse> createTicket(@Body CreateTicketRequest request);

    @GET("/api/has_active_ticket")
    Call<HasTicketResponse> hasActiveTicket(@Query("user_id") String userId);

    @POST("subscriptions/verify")
    Call<BillingManager.SubscriptionVerifyResponse>  verifySubscription(@Body BillingManager.SubscriptionVerifyRequest request);

    /**
     * The referral is applied through a GET request that carries the new user's id and the
     * referral code.
     */
    @GET("/api/referrer")
    Call<ReferrerResponse> applyReferral(
            @Query("referred_user_id") String userId,
            @Query("ref_code") String ref
    );
    @GET("/api/referrer/stats")
    Call<ReferralStats> getReferralStats(@Query("user_id") String userId);

    @POST("/api/buy_gold")
    Call<BuyGoldResponse> buyProductWithGold(@Body BuyGoldRequest body);

    /**
     * bearer is sent verbatim as the Authorization header, so it must include any scheme prefix.
     */
    @GET("tilegame/session")
    Call<TileSessionResponse> getTileSession(
            @Header("Authorization") String bearer
    );

    @GET("tilegame/preview_rewards")
    Call<TilePreviewResponse> getTilePreview(
            @Header("Authorization") String bearer
    );

    @POST("tilegame/reveal")
    Call<TileRevealResponse> revealTile(
            @Header("Authorization") String bearer,
            @Body TileRevealRequest body
    );
    /**
     * limit is passed as a query parameter to bound how many history entries are returned.
     */
    @GET("tilegame/history")
    Call<TileHistoryResponse> getTileGlobalHistory(
            @Header("Authorization") String bearer,
            @Query("limit") int limit
    );
    /**
     * This POST has no body; the server decides whose inventory is marked read.
     */
    @POST("/api/inventory/read_all")
    Call<GenericResponse> markAllInventoryRead();
    /**
     * The id fills the {id} path segment, and the response returns the updated item.
     */
    @PATCH("/api/inventory/{id}/read")
    Call<InventoryItem> markInventoryRead(@Path("id") int inventoryId, @Body MarkReadRequest body);

    /**
     * This nested interface is separate, so it needs its own Retrofit create call to be used.
     */
    public interface CouponService {
        @POST("/api/coupon_redeem")
        Call<RedeemResponse> redeemCoupon(@Body RedeemRequest body);

        @GET("/api/get_coupon_used")
        Call<List<RedeemResponse>> getUsedCoupons(@Query("user_id") String userId);
    }
}

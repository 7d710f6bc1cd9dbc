package androidx.ads.identifier;

/** Stand-in for androidx.ads:ads-identifier's AdvertisingIdInfo: the id a provider gives. */
public abstract class AdvertisingIdInfo {
    public abstract String getId();
}

package pl.charmas.android.reactivelocation2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import pl.charmas.android.reactivelocation2.observables.ObservableContext;
import pl.charmas.android.reactivelocation2.observables.ObservableFactory;
import pl.charmas.android.reactivelocation2.observables.geocode.ReverseGeocodeObservable;

/**
 * Stand-in for ReactiveLocation2's ReactiveLocationProvider (pl.charmas.android:android-reactive-location2 2.1).
 * The served class asks Google Play services' fused location provider, which only Google Play services' app
 * serves; this one takes the updates from the platform's LocationManager. Reverse geocoding is the served
 * library's own (the platform Geocoder). Only the members the app calls; this class takes the served one's place
 * because the app's class path puts the stand-ins before the served libraries.
 */
public class ReactiveLocationProvider {

    private final Context context;
    private final ObservableFactory factory;

    public ReactiveLocationProvider(Context context) {
        this.context = context;
        this.factory = new ObservableFactory(new ObservableContext(context, ReactiveLocationProviderConfiguration.builder().build()));
    }

    /**
     * Location updates at the request's interval, from GPS for high accuracy and from the network otherwise; the
     * observable completes after the request's number of updates. Without the location permission it fails.
     */
    @SuppressLint("MissingPermission")
    public Observable<Location> getUpdatedLocation(final LocationRequest request) {
        return Observable.create(emitter -> {
            final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            final String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            final int[] left = {request.getNumUpdates()};
            final LocationListener listener = location -> {
                emitter.onNext(location);
                if (--left[0] == 0) emitter.onComplete();
            };
            emitter.setCancellable(() -> manager.removeUpdates(listener));
            // The request's fastest interval and expiration are not applied here, unlike the fused
            // provider, which honours both.
            manager.requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(), listener,
                    Looper.getMainLooper());
        });
    }

    public Observable<List<Address>> getReverseGeocodeObservable(double latitude, double longitude, int maxResults) {
        return ReverseGeocodeObservable.createObservable(context, factory, Locale.getDefault(), latitude, longitude, maxResults);
    }
}

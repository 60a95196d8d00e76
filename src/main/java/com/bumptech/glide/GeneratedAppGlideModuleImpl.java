/*
 * Every Glide callback here either forwards to the single module instance made in the constructor
 * or returns a fixed value. Any change to Glide options, registered components or manifest parsing
 * therefore belongs in that module, not here. The context passed to the constructor plays no part
 * in building the module.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.glide.generated.GlideRequests;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.kakao.mmoa.glide.MmoaGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's module: Glide loads it by name,
 * delegates to {@link MmoaGlideModule} and builds every request manager as {@link GlideRequests}.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final MmoaGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    // One module instance serves all later callbacks, so any state it holds is shared between
    // applyOptions and registerComponents.
    appGlideModule = new MmoaGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // The module returns false, so Glide does not scan the manifest for older modules declared
    // there.
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set means no library module class is excluded from registration.
    return Collections.emptySet();
  }

  @Override
  @NonNull
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // A constructor reference matching the factory's build method, so every request manager Glide
    // creates for the app is a GlideRequests.
    return GlideRequests::new;
  }
}

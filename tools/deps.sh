#!/bin/sh
# Regenerates the flat Android dependency list (paste between the markers in pom.xml).
K=${K:-2.1.21}
cd "$(dirname "$0")/.." && exec python3 tools/aar-closure.py \
 --skip androidx.databinding:databinding-runtime --skip androidx.databinding:viewbinding --skip androidx.collection:collection-ktx \
 --pin org.jetbrains.kotlin:kotlin-stdlib:$K --pin org.jetbrains.kotlin:kotlin-stdlib-jdk8:$K --pin org.jetbrains.kotlin:kotlin-stdlib-jdk7:$K \
 --pin androidx.collection:collection:1.4.0 --pin androidx.viewpager2:viewpager2:1.0.0 --pin androidx.annotation:annotation:1.8.1 \
 --test androidx.test:core:1.6.1 --test androidx.test:monitor:1.8.0 --test androidx.test.espresso:espresso-idling-resource:3.7.0 \
 androidx.appcompat:appcompat:1.6.1 com.google.android.material:material:1.11.0 androidx.constraintlayout:constraintlayout:2.1.4 \
 androidx.recyclerview:recyclerview:1.3.2 androidx.viewpager2:viewpager2:1.0.0 androidx.swiperefreshlayout:swiperefreshlayout:1.1.0 \
 androidx.fragment:fragment-ktx:1.6.2 androidx.activity:activity-ktx:1.8.2 androidx.lifecycle:lifecycle-viewmodel-ktx:2.6.2 \
 androidx.lifecycle:lifecycle-livedata-ktx:2.6.2 androidx.lifecycle:lifecycle-runtime-ktx:2.6.2 androidx.room:room-runtime:2.6.1 androidx.room:room-ktx:2.6.1 \
 io.coil-kt:coil:2.5.0 io.github.cymchad:BaseRecyclerViewAdapterHelper:3.0.14 \
 com.guolindev.permissionx:permissionx:1.8.1 io.github.scwang90:refresh-layout-kernel:3.0.0-alpha io.github.scwang90:refresh-header-material:2.1.0 \
 androidx.legacy:legacy-support-core-ui:1.0.0 androidx.browser:browser:1.8.0 com.google.android.gms:play-services-tasks:18.1.0 com.google.android.gms:play-services-basement:18.3.0 \
 org.jetbrains.kotlinx:kotlinx-coroutines-android:1.7.3 org.jetbrains.kotlin:kotlin-parcelize-runtime:$K \
 com.squareup.moshi:moshi:1.15.1 com.squareup.retrofit2:retrofit:2.11.0 com.squareup.retrofit2:converter-moshi:2.11.0 \
 com.squareup.okhttp3:okhttp:4.12.0 org.jetbrains.kotlin:kotlin-stdlib:$K "$@"

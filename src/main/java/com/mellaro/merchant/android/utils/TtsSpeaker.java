/*
 * Wraps an Android TextToSpeech engine: the constructor starts it with this object as its init
 * listener, onInit then asks for the Chinese locale, and speak queues each text behind any speech
 * still playing. Once shutdownTts clears the engine, speak does nothing.
 */
package com.mellaro.merchant.android.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.elmetec.live.framework.util.log.Logger;

import java.util.Locale;

public class TtsSpeaker implements TextToSpeech.OnInitListener {
    private TextToSpeech tts;
    int utteranceCount = 1;


    public TtsSpeaker(Context context) {
        tts = new TextToSpeech(context, this);
        tts.setPitch(1.0f);
        tts.setSpeechRate(1.0f);
    }

    protected void shutdownTts() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
    }

    public void speak(final String str) {
        if (tts != null) {
            utteranceCount++;
            // Each call gets a fresh numeric utterance ID; the counter starts at 1, so the first
            // ID is "2".
            tts.speak(str, TextToSpeech.QUEUE_ADD, null, utteranceCount + "");
        }

    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS && tts != null) {
            // 设置语音播报的语种为中文
            int languageResult = tts.setLanguage(Locale.CHINA);
            // A missing or unsupported language is only logged; the engine stays usable with its
            // current language.
            if (languageResult == TextToSpeech.LANG_MISSING_DATA || languageResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                Logger.tag("repo").log("数据丢失或不支持");
            }

        }
    }
}

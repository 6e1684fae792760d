/*
 * Makes a four-character image captcha on a 200 by 80 bitmap and keeps its text in a shared
 * instance so input can be checked against it later. createBitmap picks the new code first, then
 * paints the background, each character with its own colour, boldness, skew and height, and
 * finally four random lines over the text.
 */
package com.obbetro.college.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 本地图片验证码。createBitmap draws a new random code each time; getCode returns the code of the
 * last image drawn, which callers compare without regard to case.
 */
public class VerifyCode {
    /**
     * Digits 0 and 1, lowercase i, l, o and uppercase I, O are left out of the alphabet.
     */
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 200, HEIGHT = 80;
    private static final int FONT_SIZE = 50;
    private static final int LINE_NUMBER = 4;

    private static VerifyCode instance;
    private final Random random = new Random();
    private String code = "";

    /**
     * Created on the first call and shared afterwards, so every caller reads and overwrites the
     * same code.
     */
    public static VerifyCode getInstance() {
        if (instance == null) {
            instance = new VerifyCode();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(240, 240, 240));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        // 每个字符随机颜色、粗细和倾斜
        int step = WIDTH / (CODE_LENGTH + 1);
        // step is 200 / 5 = 40, so the characters sit at x = 20, 60, 100 and 140, leaving room for
        // the last glyph inside the width.
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // nextInt(11) / 10 - 0.5 gives a skew from -0.5 to 0.5 in steps of 0.1.
            paint.setTextSkewX(random.nextInt(11) / 10f - 0.5f);
            // The baseline is 40 + 50/3 ≈ 56.7 plus a jitter of -5 to 4, so about 51.7 to 60.7
            // pixels.
            canvas.drawText(String.valueOf(code.charAt(i)), step * i + step / 2f,
                    HEIGHT / 2f + FONT_SIZE / 3f + random.nextInt(10) - 5, paint);
        }
        // 干扰线
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_NUMBER; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays below 180, keeping text and lines darker than the rgb(240, 240, 240)
        // background.
        return Color.rgb(random.nextInt(180), random.nextInt(180), random.nextInt(180));
    }
}

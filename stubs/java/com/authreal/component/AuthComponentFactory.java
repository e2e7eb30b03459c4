package com.authreal.component;

/**
 * Stand-in for the identity SDK's (com.authreal) component factory: the four steps with the
 * options RNAuthenticationActivity sets on them.
 */
public class AuthComponentFactory {

    public static OcrComponent getOcrComponenet() {
        return new OcrComponent();
    }

    public static VerifyComponent getVerifyComponent() {
        return new VerifyComponent();
    }

    public static LivingComponent getLivingComponent() {
        return new LivingComponent();
    }

    public static CompareComponent getCompareComponent() {
        return new CompareComponent();
    }

    /** Reads the identity card: its fields, its photos and the portrait printed on it. */
    public static class OcrComponent extends AuthComponent {
        public boolean showConfirm, mosaicIdName, mosaicIdNumber;

        OcrComponent() {
            super(OCR);
        }

        public OcrComponent showConfirm(boolean b) {
            showConfirm = b;
            return this;
        }

        public OcrComponent mosaicIdName(boolean b) {
            mosaicIdName = b;
            return this;
        }

        public OcrComponent mosaicIdNumber(boolean b) {
            mosaicIdNumber = b;
            return this;
        }

        public OcrComponent setNotifyUrl(String url) {
            notifyUrl(url);
            return this;
        }
    }

    /** Checks the card's number and name. */
    public static class VerifyComponent extends AuthComponent {
        public boolean needGridPhoto;

        VerifyComponent() {
            super(VERIFY);
        }

        public VerifyComponent needGridPhoto(boolean b) {
            needGridPhoto = b;
            return this;
        }

        public VerifyComponent setNotifyUrl(String url) {
            notifyUrl(url);
            return this;
        }
    }

    /** Takes the living face from the camera. */
    public static class LivingComponent extends AuthComponent {
        public boolean voiceEnable;

        LivingComponent() {
            super(LIVING);
        }

        public LivingComponent setVoiceEnable(boolean b) {
            voiceEnable = b;
            return this;
        }

        public LivingComponent setNotifyUrl(String url) {
            notifyUrl(url);
            return this;
        }
    }

    /** Compares two photos, each named by a session and a photo type. */
    public static class CompareComponent extends AuthComponent {
        public CompareItemSession itemA, itemB;
        public boolean grid;

        CompareComponent() {
            super(COMPARE);
        }

        public CompareComponent setCompareItemA(CompareItemSession item) {
            itemA = item;
            return this;
        }

        public CompareComponent setCompareItemB(CompareItemSession item) {
            itemB = item;
            return this;
        }

        public CompareComponent isGrid(boolean b) {
            grid = b;
            return this;
        }
    }
}

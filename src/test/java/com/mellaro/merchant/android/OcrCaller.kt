package com.mellaro.merchant.android

import com.mellaro.merchant.android.http.BdApiPresenter

/** A presenter as the retail OCR contracts make one: it takes BdApiPresenter's OCR calls as they are. */
class OcrCaller : BdApiPresenter

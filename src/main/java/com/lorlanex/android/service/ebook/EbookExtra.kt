package com.lorlanex.android.service.ebook

import java.io.Serializable

/** What the e-book reader is handed beside the book's file. */
class EbookExtra : Serializable

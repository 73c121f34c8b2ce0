package net.dravator.nuiali

import speech.SpeechHelper

/** The speech helper of the Ali NUI provider. Nothing calls a member of it yet, so it holds none. */
class NuiAliSpeechHelper : SpeechHelper

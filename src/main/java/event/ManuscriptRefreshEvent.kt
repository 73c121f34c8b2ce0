package event

/** A manuscript was saved or its workflow state changed: pages showing manuscripts reload. */
class ManuscriptRefreshEvent
